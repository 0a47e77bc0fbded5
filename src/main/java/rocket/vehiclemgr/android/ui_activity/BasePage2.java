/*
 * Base for pages hosted inside an activity: onViewReady stores the page's root view, the host
 * activity and an inflater built from it, and every other lifecycle hook does nothing unless a
 * subclass overrides it.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BasePage2 implements PageLifecycle {
    // view for this activity
    protected View pageView;
    protected static int initialPage = 1;
    // Main Activity
    protected Activity activity;
    protected LayoutInflater inflater;

    /**
     * Subclasses that override this must call it first, because pageView, activity and inflater
     * stay null until it runs.
     */
    @Override
    public void onViewReady(View view, Activity activity) {
        pageView = view;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    protected abstract void bindPages();

    @Override
    public void onDestroy() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
