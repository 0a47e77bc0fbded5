/*
 * Lists the service hotlines of one group, passed as a Serializable under "olspgroup" in the
 * intent extras. The hotline array goes into a package-visible field, and the list's adapter and
 * item click listener are both built with this activity. If the group is missing or has no
 * hotlines, the list is hidden and gets no adapter.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLSPGroup;
import com.syrozo.obd_logic_frame.mgr_user.OLSPHotline;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivitySPCenterHotLine extends VMBaseActivity {
    private ControlTitleView titleView;
    private ListView hotlineList;

    /**
     * Stays null when there are no extras or no "olspgroup" entry.
     */
    OLSPHotline[] hotlines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sp_center_hotline);
        VehicleMgrApp.instance.addActivity(this);

        OLSPGroup group = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            group = (OLSPGroup) bundle.getSerializable("olspgroup");
        }
        if (group != null)
            hotlines = group.hotlines;

        titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
        titleView.setLBtnClickCallback(new SPCenterHotLineBackListener(this));
        hotlineList = (ListView) findViewById(R.id.lv_sp_hotline);
        // A null array and an empty array both lead to the hidden list. In that case no adapter or
        // click listener is attached at all.
        if (hotlines != null && hotlines.length > 0) {
            hotlineList.setVisibility(View.VISIBLE);
            SPCenterHotLineAdapter adapter = new SPCenterHotLineAdapter(this);
            hotlineList.setAdapter(adapter);
            hotlineList.setOnItemClickListener(new HotlineItemClickListener(this));
        } else {
            hotlineList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Keep-screen-on is added only when the setting is on, and onPause always clears it.
        if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call made in onCreate.
        VehicleMgrApp.instance.removeActivity(this);
    }
}
