/*
 * Builds the bottom menu strip of the menu activity. initView inflates the layout with the
 * activity's inflater and gives the setting, feedback and help rows one click listener each; each
 * listener leaves the menu for another screen.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;
import android.widget.LinearLayout;

import fji.feop.fdsnvs.R;

public final class BottomMenuPanel {
    View menuView;
    private LinearLayout settingLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout helpLayout;
    final VehicleMgrMenu activity;

    public BottomMenuPanel(VehicleMgrMenu parentActivity) {
        activity = parentActivity;
    }

    /**
     * The activity's inflater must be set before this runs; menuView stays null until it does.
     */
    void initView() {
        menuView = activity.inflater.inflate(R.layout.list_item_bottom_menu, null);
        settingLayout = (LinearLayout) menuView.findViewById(R.id.ly_setting);
        feedbackLayout = (LinearLayout) menuView.findViewById(R.id.ly_feedback);
        helpLayout = (LinearLayout) menuView.findViewById(R.id.ly_help);

        settingLayout.setOnClickListener(new SettingClickListener(this));
        feedbackLayout.setOnClickListener(new FeedbackClickListener(this));
        helpLayout.setOnClickListener(new HelpClickListener(this));
    }
}
