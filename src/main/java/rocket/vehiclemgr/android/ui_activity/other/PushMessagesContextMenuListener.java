/*
 * Gives the push-message list a context menu with a single delete entry. Whatever handles the
 * choice has to recognise it by group 0 and item id 0, both set here.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.ContextMenu;
import android.view.View;

class PushMessagesContextMenuListener implements View.OnCreateContextMenuListener {

    final VMActivityPushMessages activity;

    PushMessagesContextMenuListener(
            VMActivityPushMessages activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, 0, 0, "删除");
    }
}
