/*
 * Lists, one row per unit, every unit from the shared VI manager that is not yet attached to a
 * given vehicle, so that one can be picked. The vehicle's uuid arrives as the
 * "ReqParamVehicleUuid" intent extra and is carried across recreation in the saved-state bundle
 * under the same key. The rows are built once in onCreate, and an untitled unit gets a placeholder
 * title. Row clicks are handled by UnitSelectListener and the title bar's left button by
 * UnitSelCloseListener.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIUnitIdxInfo;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

/**
 * 
 * @ClassName: VMActivityVIUnitSel
 * @Description: 选择仪表板Activity
 */
public class VMActivityVIUnitSel extends VMBaseActivity {
    private ControlTitleView titleView;
    private ListView unitList;
    /**
     * Rows behind the list, filled in onCreate before the adapter is attached, so the adapter sees
     * the full set from its first draw.
     */
    ArrayList<UnitItem> unitItems = new ArrayList<UnitItem>();
    private OLUuid vehicleUuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_vi_unit_sel);
        VehicleMgrApp.instance.addActivity(this);
        this.titleView = (ControlTitleView) this
                .findViewById(R.id.ctv_navibar);
        this.unitList = (ListView) this.findViewById(R.id.list_unit);
        this.titleView.setLBtnClickCallback(new UnitSelCloseListener(this));
        // A null bundle means a first launch, so the uuid comes from the intent; on recreation it
        // comes from the value stored by onSaveInstanceState.
        if (savedInstanceState == null) {
            this.vehicleUuid = this.getIntent().getParcelableExtra(
                    "ReqParamVehicleUuid");
        } else {
            this.vehicleUuid = savedInstanceState
                    .getParcelable("ReqParamVehicleUuid");
        }
        this.unitList.setOnItemClickListener(new UnitSelectListener(this));
        // One info object is reused as the out-parameter for every index, so each row's title and
        // uuid are taken out of it before the next lookup.
        OLVIUnitIdxInfo unitIdxInfo = new OLVIUnitIdxInfo();
        int ucn = OLMgrCtrl.GetCtrl().mMgrVI.GetUnitCnt();
        for (int i = 0; i < ucn; i++) {
            OLMgrCtrl.GetCtrl().mMgrVI.GetUnitIdxInfoByIdx(i, unitIdxInfo);
            // Units already in this vehicle are skipped; for example, with 5 units of which 2 are
            // attached, 3 rows are shown.
            if (!OLMgrCtrl.GetCtrl().mMgrVI.HasUnitInVehicle(unitIdxInfo.uuid,
                    this.vehicleUuid)) {
                UnitItem item = new UnitItem(this);
                item.title = unitIdxInfo.title;
                // A null or empty title would show a blank row, so the localized "no title" string
                // is used instead.
                if (unitIdxInfo.title == null || unitIdxInfo.title.length() == 0) {
                    item.title = CommonUtil.getString(this,
                            R.string.VMVIMeterBoardTitle_NoTitle);
                }
                // The uuid is copied into the item's own instance, so later lookups through the
                // shared info object do not change the rows already added.
                unitIdxInfo.uuid.CopyTo(item.uuid);
                this.unitItems.add(item);
            }
        }

        this.unitList.setAdapter(new UnitSelAdapter(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Keep-screen-on is added only when the setting is on, and onPause always clears it, so
        // the flag never outlasts the visible screen.
        if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VehicleMgrApp.instance.removeActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads from the bundle.
        outState.putParcelable("ReqParamVehicleUuid", this.vehicleUuid);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}
