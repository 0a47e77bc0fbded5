/*
 * Base for the pages hosted in an activity: onViewReady hands each page its root view and host
 * activity and builds an inflater from that activity, and the lifecycle and activity-result hooks
 * do nothing by default, so subclasses override only the ones they need.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BasePage implements PageLifecycle {
    protected View view;
    protected Activity activity;
    public LayoutInflater inflater;
    protected static int pageCode = 1;

    public BasePage() {
    }

    public void onViewReady(View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected abstract void initPages();
}
