/*
 * Lifecycle hooks for a page. onViewReady supplies the page's view and its activity, and
 * onActivityResult receives the results of activities started for the page.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public interface PageLifecycle {
    void onViewReady(View pageView, Activity activity);

    void onResume();

    void onPause();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
