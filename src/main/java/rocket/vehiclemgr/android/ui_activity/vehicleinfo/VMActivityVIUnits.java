/*
 * Shows a list of units: every unit in the VI manager when no vehicle uuid is given, otherwise
 * only the units attached to that vehicle, in their position order. A result for request code 1
 * carries an action index that opens unit search (code 3), unit edit (code 5) or, only when a
 * vehicle is set, VMActivityVIUnitSel (code 4). A result for code 4 or 5 appends the returned unit
 * at the end of the vehicle's units. Each OK result for codes 2 to 5 rebuilds unitEntries through
 * loadUnits and refreshes the adapter. Leaving through back or finishWithResult reports RESULT_OK
 * only if the changed flag was set.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_vi.OLMgrVI;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;
import rocket.vehiclemgr.android.ui_activity.other.VMActivitySearchUnits;

public class VMActivityVIUnits extends VMBaseActivity {
    private ControlTitleView titleView;
    ListView listView;
    /**
     * Backing data for the adapter; it is cleared and refilled by loadUnits.
     */
    ArrayList<UnitEntry> unitEntries = new ArrayList<UnitEntry>();
    OLUuid vehicleUuid;
    UnitListAdapter adapter = null;

    private String[] labels = null;

    /**
     * Set when a result for request code 2, 3 or 4 returns OK. finishWithResult reads it to decide
     * the result code.
     */
    boolean changed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_vi_units);
        VehicleMgrApp.instance.addActivity(this);
        this.titleView = (ControlTitleView) this.findViewById(R.id.ctv_navibar);
        this.listView = (ListView) this.findViewById(R.id.list_unit);
        // A null bundle means a first launch, so the uuid comes from the intent. Otherwise it
        // comes from onSaveInstanceState. A null uuid switches the screen to the all-units mode.
        if (savedInstanceState == null) {
            this.vehicleUuid = this.getIntent().getParcelableExtra("ReqVehicleUuid");
        } else {
            this.vehicleUuid = savedInstanceState.getParcelable("ReqVehicleUuid");
        }

        this.titleView.setLBtnClickCallback(new UnitsBackClickListener(this));
        this.titleView.setRBtnClickCallback(new ExportClickListener(this));

        // The same adapter object both supplies rows and handles row clicks.
        this.adapter = new UnitListAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this.adapter);

        this.loadUnits();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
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
        outState.putParcelable("ReqVehicleUuid", this.vehicleUuid);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    if (OLMgrCtrl.GetCtrl().IsLogined()) {
                        // The index defaults to 0 when the extra is absent, which opens the search
                        // screen.
                        int además = data.getIntExtra("ReturnIdxKey", 0);
                        // Without a vehicle only indexes 0 and 1 act. Index 2 opens the selector,
                        // which needs a vehicle uuid, so it falls to default and nothing opens.
                        if (this.vehicleUuid == null) {
                            switch (además) {
                                case 0:
                                    this.openSearchUnits();
                                    break;
                                case 1:
                                    this.openUnitEdit();
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            switch (además) {
                                case 0:
                                    this.openSearchUnits();
                                    break;
                                case 1:
                                    this.openUnitEdit();
                                    break;
                                case 2:
                                    this.openUnitSelect();
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        // When no user is logged in, no screen opens and only a toast is shown.
                        CommonUtil.showToastRes(R.string.NoOperator_DemoUser, 0);
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // The list is reloaded from the manager, not patched, so it matches whatever
                    // the other screen changed.
                    this.changed = true;
                    this.loadUnits();
                    this.adapter.notifyDataSetChanged();
                }
                break;
            case 3: // 查询
                if (resultCode == RESULT_OK) {
                    this.changed = true;
                    this.loadUnits();
                    this.adapter.notifyDataSetChanged();
                }
                break;
            case 4: // 选择
                if (resultCode == RESULT_OK) {
                    this.changed = true;
                    // Code 4 is started only by openUnitSelect, which is reached only when
                    // vehicleUuid is set. The current count is used as the insert position, so the
                    // unit goes last; for example, with 3 units it lands at index 3.
                    OLUuid retUnitUuid = data.getParcelableExtra("ReturnRetUnitUuid");
                    int cn = OLMgrCtrl.GetCtrl().mMgrVI.GetUnitCntInVehicle(this.vehicleUuid);
                    OLMgrCtrl.GetCtrl().mMgrVI.InsertUnitToVehicle(retUnitUuid, this.vehicleUuid, cn);
                    this.loadUnits();
                    this.adapter.notifyDataSetChanged();
                }
                break;
            case 5: // 增加
                if (resultCode == RESULT_OK) {
                    OLUuid retUnitUuid = data.getParcelableExtra("ReturnRetAddUnitUuid");
                    // An edit started in all-units mode has no vehicle, and a missing returned
                    // uuid gives nothing to insert. In both cases the unit is not attached, but
                    // the list is still reloaded.
                    if (this.vehicleUuid != null && retUnitUuid != null) {
                        int cn = OLMgrCtrl.GetCtrl().mMgrVI.GetUnitCntInVehicle(this.vehicleUuid);
                        OLMgrCtrl.GetCtrl().mMgrVI.InsertUnitToVehicle(retUnitUuid, this.vehicleUuid, cn);
                    }
                    this.loadUnits();
                    this.adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is acted on at key-down and the event is consumed, so the default back handling
        // does not finish the screen without first setting the result.
        boolean isDown = (event.getAction() == KeyEvent.ACTION_DOWN);
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (isDown) {
                    this.finishWithResult();
                    return true;
                }
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Each entry gets its own info object from UnitEntry, so entries do not share lookup results.
     * Calls made after onCreate must be followed by notifyDataSetChanged, as the result handlers
     * do.
     */
    private void loadUnits() {
        OLMgrVI mgrVI = OLMgrCtrl.GetCtrl().mMgrVI;
        this.unitEntries.clear();
        if (this.vehicleUuid == null) {
            int cn = mgrVI.GetUnitCnt();
            for (int i = 0; i < cn; ++i) {
                UnitEntry locEntry = new UnitEntry(this);
                mgrVI.GetUnitIdxInfoByIdx(i, locEntry.indexInfo);
                this.unitEntries.add(locEntry);
            }
        } else {
            int cn = mgrVI.GetUnitCntInVehicle(this.vehicleUuid);
            for (int i = 0; i < cn; ++i) {
                UnitEntry locEntry = new UnitEntry(this);
                mgrVI.GetUnitIdxInfoByUnitIdxInVehicle(i, this.vehicleUuid, locEntry.indexInfo);
                this.unitEntries.add(locEntry);
            }
        }
    }

    /**
     * idx is the row position in unitEntries. Deletion needs a logged-in user and a confirmation.
     */
    final void confirmDelete(int idx) {
        // The row index is passed to RemoveUnitListener for the confirm button. Cancel goes to
        // CancelListener.
        if (OLMgrCtrl.GetCtrl().IsLogined()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(CommonUtil.getString(this, R.string.DelTishi))
                    .setIcon(R.drawable.icon)
                    .setPositiveButton(getString(R.string.btn_sure),
                            new RemoveUnitListener(this, idx))
                    .setNegativeButton(getString(R.string.btn_cancel),
                            new CancelListener(this)).show();
        } else {
            CommonUtil.showToastRes(R.string.NoOperator_DemoUser, 1);
        }
    }

    private void openSearchUnits() {
        Intent intent = new Intent();
        intent.setClass(this, VMActivitySearchUnits.class);
        intent.putExtra("ReqParamKindKey", 0);
        this.startActivityForResult(intent, 3);
    }

    private void openUnitSelect() {
        Intent intent = new Intent();
        intent.setClass(this, VMActivityVIUnitSel.class);
        // The key matches the one VMActivityVIUnitSel reads from its intent.
        intent.putExtra("ReqParamVehicleUuid", this.vehicleUuid);
        this.startActivityForResult(intent, 4);
    }

    private void openUnitEdit() {
        Intent intent = new Intent();
        intent.setClass(this, VMActivityVIUnitEdit.class);
        // No vehicle is passed to the edit screen. Attaching the returned unit to the vehicle
        // happens here when the result for code 5 comes back.
        this.startActivityForResult(intent, 5);
    }

    void finishWithResult() {
        // When nothing changed, no result is set, so the caller gets the default RESULT_CANCELED.
        if (this.changed) {
            this.setResult(Activity.RESULT_OK, null);
        }
        this.finish();
    }
}
