/*
 * Shared base for the screens that edit one warning action. On first creation it takes an
 * OLWarnAction and an OLWarnDashBoard from the launching Intent. After recreation it takes them
 * from the saved Bundle instead, and onSaveInstanceState writes them back under the same keys, so
 * edits made on warnAction survive. Subclasses choose the layout, and the base class wires the
 * title bar's two buttons. It also keeps the screen on while the activity is visible, if the app
 * setting asks for it.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnAction;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnDashBoard;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public abstract class VMActivityWarnActionEdit extends VMBaseActivity {
    protected LayoutInflater inflater;

    protected OLWarnAction warnAction=null;
    protected OLWarnDashBoard dashBoard=null;
    protected ControlTitleView titleView;

    /**
     * Called by onCreate before any view lookup. The layout returned must contain
     * R.id.ctv_navibar, because onCreate casts that view and attaches its button callbacks right
     * after inflating.
     */
    abstract protected int getLayoutResId();
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        inflater = LayoutInflater.from(this);
        // Registered here and removed again in onDestroy, so the app's activity list holds this
        // screen only while it exists.
        VehicleMgrApp.instance.addActivity(this);

        // A null Bundle means a fresh start, so the values come from the Intent. Otherwise the
        // saved copies, which carry any edits made so far, take over.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            warnAction = intent.getParcelableExtra("ReqParamAction");
            dashBoard= intent.getParcelableExtra("ReqParamDashBoard");
        }
        else {
            warnAction = savedInstanceState.getParcelable("ReqParamAction");
            dashBoard= savedInstanceState.getParcelable("ReqParamDashBoard");

        }
        titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
        titleView.setLBtnClickCallback(new FinishClickListener(this));
        titleView.setRBtnClickCallback(new ActionEditDoneListener(this));
    }
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The keep-screen-on flag is added only when the setting is on, and onPause always clears
        // it, so it never outlasts the visible period.
        if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    protected void onDestroy() {
        super.onDestroy();
        VehicleMgrApp.instance.removeActivity(this);
    }
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("ReqParamAction",warnAction);
        outState.putParcelable("ReqParamDashBoard",dashBoard);
    }
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



}
