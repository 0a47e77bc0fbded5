/*
 * Builds and fills the top block of the menu: initView inflates the layout, wires the edit-user
 * link and calls refresh, which fills the user part and then the statistics part. Both parts are
 * read again from the OLMgrCtrl singleton's user manager on every call, so calling refresh again
 * updates the views whenever that data changes.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLMgrUser;
import com.syrozo.obd_logic_frame.mgr_user.OLUserSecondaryInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLUserStatusInfo;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.user.RoundBitmapUtil;

public final class TopMenuPanel {
    View view;
    private TextView welcomeText;
    private TextView editUserText;
    private ImageView portraitView;
    private ImageView lineStateView;

    private TextView scoreText;
    private TextView levelText;
    private TextView driveDistText;
    private TextView driveTimeText;
    final VehicleMgrMenu activity;

    public TopMenuPanel(VehicleMgrMenu parentActivity) {
        activity = parentActivity;
    }

    /**
     * The activity's inflater must be set before this runs, and the refresh at the end needs every
     * view found above.
     */
    void initView() {
        view = activity.inflater.inflate(R.layout.activity_com_menu_top, null);

        welcomeText = (TextView) view.findViewById(R.id.tv_welcome);
        editUserText = (TextView) view.findViewById(R.id.tv_edit_user);
        portraitView = (ImageView) view.findViewById(R.id.iv_user_portrait);
        scoreText = (TextView) view.findViewById(R.id.tv_score);
        levelText = (TextView) view.findViewById(R.id.tv_level);
        driveDistText = (TextView) view.findViewById(R.id.tv_div_dist);
        driveTimeText = (TextView) view.findViewById(R.id.tv_div_time);
        lineStateView = (ImageView) view.findViewById(R.id.iv_line_State);

        editUserText.setClickable(true);
        editUserText.setOnClickListener(new UserEditClickListener(activity));
        refresh();
    }

    /**
     * Logged in: shows the portrait, the online or offline marker, the account name in black and
     * the edit label. Not logged in: hides the marker and shows the no-user text in red with the
     * register or login label. Any exception falls back to the logged-out texts but leaves the
     * marker and the portrait as they were.
     */
    private void refreshUser() {
        final OLMgrCtrl ctrl = OLMgrCtrl.GetCtrl();

        try {
            if (ctrl.IsLogined()) {
                final OLUserSecondaryInfo info = new OLUserSecondaryInfo();
                OLMgrCtrl.GetCtrl().mMgrUser.GetSecondaryInfo(info);

                // A null or empty path uses the bundled default photo without rounding; a stored
                // path is loaded and cut into a round bitmap.
                if (info.portraitFilePath == null || info.portraitFilePath.length() <= 0) {
                    Bitmap srcBmp= CommonUtil.decodeRawBitmap(VehicleMgrMenu.activity, R.drawable.user_photo);
                    portraitView.setImageBitmap(srcBmp);
                } else {
                    Bitmap srcBmp = CommonUtil.loadBitmap(info.portraitFilePath);
                    portraitView.setImageBitmap(RoundBitmapUtil.toRoundBitmap(srcBmp));
                }
                lineStateView.setVisibility(View.VISIBLE);
                if (OLMgrCtrl.GetCtrl().IsOnlineLogined()) {
                    lineStateView.setImageDrawable(VehicleMgrMenu.activity.getResources().getDrawable(R.drawable.ico_user_online));
                } else {
                    lineStateView.setImageDrawable(VehicleMgrMenu.activity.getResources().getDrawable(R.drawable.ico_user_offline));
                }
                welcomeText.setText(ctrl.GetCurAccount());
                welcomeText.setTextColor(VehicleMgrMenu.activity.getResources().getColor(R.color.black));
                editUserText.setText(VehicleMgrMenu.activity.getString(R.string.RootMenuUser_Edit));
            } else {
                lineStateView.setVisibility(View.INVISIBLE);
                welcomeText.setText(VehicleMgrMenu.activity.getString(R.string.RootMenuUser_Null));
                welcomeText.setTextColor(VehicleMgrMenu.activity.getResources().getColor(R.color.red));
                editUserText.setText(VehicleMgrMenu.activity.getString(R.string.RootMenuUser_RegLogin));
            }
        } catch (Exception e) {
            welcomeText.setText(VehicleMgrMenu.activity.getString(R.string.RootMenuUser_Null));
            welcomeText.setTextColor(VehicleMgrMenu.activity.getResources().getColor(R.color.red));
            editUserText.setText(VehicleMgrMenu.activity.getString(R.string.RootMenuUser_RegLogin));
        }
    }

    /**
     * Statistics are read into a fresh status info object on every call; score and level are shown
     * as plain integers.
     */
    final void refreshStats() {
        final OLMgrUser mgrUser = OLMgrCtrl.GetCtrl().mMgrUser;
        mgrUser.GetSecondaryInfo(new OLUserSecondaryInfo());
        final OLUserStatusInfo statsInfo = new OLUserStatusInfo();
        mgrUser.GetStatInfo(statsInfo);

        final String score = String.format("%d", statsInfo.score);
        scoreText.setText(score);
        levelText.setText(String.format("%d", statsInfo.level));

        final String distFormat = "%d%s";
        // Divides by 1000 and rounds half up: 1499 gives 1 and 1500 gives 2. The unit argument is
        // an empty string.
        final int distV = (statsInfo.driveDist + 500) / 1000;
        driveDistText.setText(String.format(distFormat, distV, ""));

        // Integer division truncates to whole hours: 7199 gives 1 and 3599 gives 0.
        final int diffHour = statsInfo.driveTime / 3600;
        final String fmtRemainHourMinite = "%d%s%d%s";
        final String fmtHour = "%d%s";
        final String fmtMinute = "%d%s";

        int tteminute = statsInfo.driveTime % 3600;
        int tteminuteSum = tteminute / 60;
        String diffTime = null;
        if (diffHour == 0) {
            diffTime = String.format(fmtMinute, tteminuteSum, VehicleMgrMenu.activity.getString(R.string.Minite));
        } else if (tteminuteSum == 0 || diffHour > 10) {
            diffTime = String.format(fmtHour, diffHour, VehicleMgrMenu.activity.getString(R.string.Hour));
        } else {
            diffTime = String.format(fmtRemainHourMinite, diffHour, VehicleMgrMenu.activity.getString(R.string.Hour), tteminuteSum, VehicleMgrMenu.activity.getString(R.string.Minite));
        }
        // Only the whole-hour count is shown, with no unit.
        driveTimeText.setText(diffHour+"");
    }

    final void refresh() {
        refreshUser();
        refreshStats();
    }
}
