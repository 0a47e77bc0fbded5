/*
 * Base for a list page that shows the diagnosable units of the currently selected vehicle, two per
 * row. On view setup and on every resume it asks the diagnostics manager for that vehicle's units.
 * It sorts each unit by diagnosis kind into a primary and a secondary list, once as UnitEntry
 * wrappers and once as raw index infos. UnitListAdapter2 then draws the rows through the abstract
 * title, count and action callbacks that a subclass supplies. The open methods start the related
 * diagnosis activities with request codes 2 to 6, whose results are not handled here.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagUnitIdxInfo;
import com.syrozo.obd_logic_frame.mgr_diag.OLMgrDiag;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.BasePage;
import rocket.vehiclemgr.android.ui_activity.other.VMActivitySearchUnits;

/**
 * 构件清单共用页面
 */
public abstract class AbstractDiagListPage extends BasePage {

    /**
     * 获取左列标题
     * 
     * @param position
     * @return
     */
    public abstract String getItemTitle(int position);

    /**
     * 获取右列标题
     * 
     * @param position
     * @return
     */
    public abstract String getItemSubtitle(int position);

    /**
     * 最后一行的添加入口是否位于左列
     * 
     * @return
     */
    public abstract boolean isPrimaryMode();

    /**
     * 是否显示添加与删除入口
     * 
     * @return
     */
    public abstract boolean hasUnitsAvailable();

    /**
     * 删除构件
     * 
     * @param position
     */
    public abstract void onDeleteUnit(int position);

    /**
     * 查看构件详情
     * 
     * @param position
     */
    public abstract void onOpenUnitDetails(int position);

    /**
     * Found in onViewReady; null before that call.
     */
    protected ListView listView;
    private String[] unitNames = null;
    /**
     * 列表适配器
     */
    protected UnitListAdapter2 adapter = new UnitListAdapter2(this);

    /**
     * 主要构件信息列表
     */
    protected ArrayList<UnitEntry> primaryUnits = new ArrayList<UnitEntry>();

    /**
     * 其它构件信息列表
     */
    protected ArrayList<UnitEntry> secondaryUnits = new ArrayList<UnitEntry>();

    /**
     * 主要构件信息列表
     */
    protected ArrayList<OLDiagUnitIdxInfo> primaryInfos = new ArrayList<OLDiagUnitIdxInfo>();

    /**
     * 其它构件信息列表
     */
    protected ArrayList<OLDiagUnitIdxInfo> secondaryInfos = new ArrayList<OLDiagUnitIdxInfo>();

    protected boolean selectionPending = false;

    /**
     * 列表行数
     * 
     * @return
     */
    public abstract int getUnitCount();

    /**
     * Both loads run before the adapter is attached, so the list's first layout already sees the
     * filled lists.
     */
    @Override
    public void onViewReady(View view, Activity activity) {
        super.onViewReady(view, activity);

        listView = (ListView) view.findViewById(R.id.list_item);

        // loadUnits also stores vehicleUuid, which openUnitSelect later puts into its intent.
        loadUnits();
        loadUnitInfos();

        listView.setAdapter(adapter);
        // The adapter's own item-click handler is empty; real clicks go to the per-cell listeners
        // set in its getView.
        listView.setOnItemClickListener(adapter);
    }

    /**
     * Results from the activities started below are ignored; the lists are rebuilt by initPages
     * from onResume.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 加载构件信息
     */
    protected void loadUnitInfos() {
        // Cleared first so a reload replaces the lists rather than appending to them.
        primaryInfos.clear();
        secondaryInfos.clear();
        OLMgrDiag owner = OLMgrCtrl.GetCtrl().mMgrDiag;
        OLUuid vehicleUuid = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
        // A count of zero leaves both lists empty.
        int unitCount = owner.GetUnitCntInVehicle(vehicleUuid);
        for (int i = 0; i < unitCount; i++) {
            OLDiagUnitIdxInfo info = new OLDiagUnitIdxInfo();
            // The manager fills the fresh info object through this out parameter.
            owner.GetUnitIdxInfoByUnitIdxInVehicle(i, vehicleUuid, info);
            // Kind 1 goes to the primary list and kind 2 to the secondary list; units of any other
            // kind are left out of both.
            switch (owner.GetUnitDiagKindByUuid(info.uuid)) {
            case 1: // 主要构件
                primaryInfos.add(info);
                break;
            case 2: // 其它构件
                secondaryInfos.add(info);
                break;
            default:
                break;
            }
        }
    }

    /**
     * 打开选择构件
     */
    protected void openSearchUnits() {
        Intent i = new Intent();
        i.setClass(this.activity, VMActivitySearchUnits.class);
        i.putExtra("ReqParamKindKey", 2);
        this.activity.startActivityForResult(i, 3);
    }

    /**
     * 打开构件选择页面
     */
    protected void openUnitSelect() {
        Intent i = new Intent();
        i.setClass(this.activity, VMActivityDiagUnitSel.class);
        // Sends the vehicle id saved by the latest loadUnits call.
        i.putExtra("ReqParamVehicleUuid", vehicleUuid);
        i.putExtra("ReqParamUnitKind", 0);
        this.activity.startActivityForResult(i, 4);
    }

    /**
     * 打开模式信息页面
     */
    protected void openEditModeInfo() {
        Intent i = new Intent();
        i.setClass(this.activity, VMActivityDiagUnitEditModeInfo.class);
        this.activity.startActivityForResult(i, 5);
    }

    /**
     * 打开跟踪信息编辑页面
     */
    protected void openEditTraceInfo() {
        Intent i = new Intent();
        i.setClass(this.activity, VMActivityDiagUnitEditTraceInfo.class);
        this.activity.startActivityForResult(i, 6);
    }

    /**
     * 打开诊断菜单（未登录时仅提示）
     */
    void openDiagMenu() {
        // Users who are not logged in only see a short toast, and no page opens.
        if (OLMgrCtrl.GetCtrl().IsLogined()) {
            Intent i = new Intent();
            i.setClass(this.activity, VMActivityDiagMenu.class);
            this.activity.startActivityForResult(i, 2);
        } else {
            CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResume() {
        initPages();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    protected void initPages() {
        // Reloads both list pairs before notifying, so the adapter redraws from fresh data.
        loadUnits();
        this.loadUnitInfos();
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载构件数据
     */
    void loadUnits() {
        primaryUnits.clear();
        secondaryUnits.clear();
        // Saved on the page so later intents use the same vehicle this load read.
        vehicleUuid = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
        int unitCount = diagManager.GetUnitCntInVehicle(vehicleUuid);
        for (int i = 0; i < unitCount; i++) {
            UnitEntry u = new UnitEntry(this);
            diagManager.GetUnitIdxInfoByUnitIdxInVehicle(i, vehicleUuid, u.info);
            // Same split as loadUnitInfos; each kept entry starts unselected.
            switch (diagManager.GetUnitDiagKindByUuid(u.info.uuid)) {
            case 1: // 主要构件
                primaryUnits.add(u);
                break;
            case 2: // 其它构件
                secondaryUnits.add(u);
                break;
            default:
                break;
            }
        }
    }

    /**
     * 打开报告详情
     * 
     * @param position
     */
    public abstract void onOpenReportDetails(int position);

    protected OLUuid vehicleUuid;
    /**
     * Taken from the global controller once, when the page object is built.
     */
    protected OLMgrDiag diagManager = OLMgrCtrl.GetCtrl().mMgrDiag;
}
