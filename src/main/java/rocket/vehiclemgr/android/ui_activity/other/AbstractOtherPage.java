/*
 * Base class for pages driven through PageLifecycle. onViewReady stores the host view and activity
 * and builds an inflater from that activity, so subclasses must get onViewReady before they use
 * inflater. The other lifecycle callbacks do nothing unless a subclass overrides them.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import rocket.vehiclemgr.android.ui_activity.PageLifecycle;

public abstract class AbstractOtherPage implements PageLifecycle {

    /**
     * Static, so one value is shared by all subclasses and instances.
     */
    protected static int defaultMode = 1;
    protected View view;
    protected Activity activity;
    protected LayoutInflater inflater;

    @Override
    public void onViewReady(View anchorView, Activity anchorActivity) {
        this.view = anchorView;
        this.activity = anchorActivity;
        inflater = LayoutInflater.from(activity);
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
}
