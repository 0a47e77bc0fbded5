/*
 * Lists the leaf conditions of the warning action being edited and lets the user edit, add or
 * delete them. Adding is a chain of two screens: showMenu offers the raw monitor item titles, and
 * the picked index selects an item id whose minimum value seeds a new OLWarnLeafCond. That
 * condition is then sent to VMActivityWarnCondEdit under the add request code, and the condition
 * that comes back is appended to warnAction.cond.leafConds. Editing replaces the condition at
 * selectedCondIdx with the returned one. The title and id arrays are built once and share their
 * indexes with the menu, and describeCond turns a condition into display text.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.mgr_warn.OLMgrWarn;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnLeafCond;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.VMActivityMenu;

public class VMActivityWarnActionEditConds extends VMActivityWarnActionEdit {
    private ListView listView;
    private Button confirmButton;
    /**
     * The adapter both feeds the list and handles row clicks. It is created with this activity
     * before onCreate runs.
     */
    CondListAdapter listAdapter =new CondListAdapter(this);
    SectionHolder condsHeader;
    /**
     * Request codes are static and start at 0. The first onCreate in the process fills all three
     * from WarnBasePanel.nextId(), and later instances reuse those values.
     */
    static int requestCodeEditCond=0;
    private static int requestCodeAddCond=0;
    private static int requestCodePickItem =0;
    private String[] itemTitles=null;
    private int[] itemIds = null;

    /**
     * Scratch objects passed as out-parameters to the OLMgrWarn lookups. Each lookup overwrites
     * them, so their contents are valid only until the next call.
     */
    private OLMonitorItem monitorItem = new OLMonitorItem();

    private OLMonitorValue monitorValue = new OLMonitorValue();
    private OLMonitorItemValue monitorItemValue = new OLMonitorItemValue();
    /**
     * Index of the condition being edited. The edit result is written back at this index, which is
     * why it is saved across recreation while the editor is open.
     */
    int selectedCondIdx = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(requestCodeEditCond==0) {
            requestCodeEditCond = WarnBasePanel.nextId();
            requestCodeAddCond = WarnBasePanel.nextId();
            requestCodePickItem = WarnBasePanel.nextId();
        }
        // Built up front so that itemIds and itemTitles exist before getTitleByItemId, which needs
        // them, can be called.
        loadItemTitles();

        listView = (ListView)findViewById(R.id.list_item);
        condsHeader =new SectionHolder(this);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(listAdapter);

        confirmButton = (Button) findViewById(R.id.btn_next);
        confirmButton.setText(getResources().getString(R.string.btn_sure));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.page_warn_action_edit_conds;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result falls through every branch and leaves the conditions unchanged.
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode== requestCodeEditCond) {
                OLWarnLeafCond newLeafCond = data.getParcelableExtra("ReturnParamLeafCond");
                // The returned condition replaces the old one in place, so the array length stays
                // the same.
                warnAction.cond.leafConds[selectedCondIdx]=newLeafCond;
                listAdapter.notifyDataSetChanged();
            }
            else if(requestCode== requestCodeAddCond) {
                OLWarnLeafCond newLeafCond = data.getParcelableExtra("ReturnParamLeafCond");

                // Arrays have a fixed length, so a copy one slot longer is made. With 2 conditions
                // the new array has 3 slots: the old ones at 0 and 1 and the new one at 2. An
                // empty array gives a one-slot array holding only the new condition.
                int newCondCnt = warnAction.cond.leafConds.length + 1;
                OLWarnLeafCond[] newConds = new OLWarnLeafCond[newCondCnt];
                for (int i = 0; i < newCondCnt-1; i++) {
                    newConds[i] = warnAction.cond.leafConds[i];
                }
                newConds[newCondCnt - 1] = newLeafCond;
                warnAction.cond.leafConds = newConds;
                listAdapter.notifyDataSetChanged();
            }
            else if(requestCode== requestCodePickItem) {
                int idx = data.getIntExtra("ReturnIdxKey",0);
                OLWarnLeafCond leafCond = new OLWarnLeafCond();
                // The menu index maps to an item id because the menu titles came from
                // loadItemTitles, whose two arrays share indexes.
                leafCond.unitId = itemIds[idx];
                OLMgrCtrl.GetCtrl().mMgrWarn.GetNumberMonitorItemMinValueByItemId(leafCond.unitId, monitorValue);
                // start the new condition at the item's minimum value
                switch(monitorValue.mvk)
                {
                    // A value kind other than 0 to 3 leaves satisfyValue untouched.
                    case 0: case 1: case 2:
                        leafCond.satisfyValue.nValue = monitorValue.nValue;
                        break;
                    case 3:
                        leafCond.satisfyValue.dValue = monitorValue.dValue;
                        break;
                }

                Intent intent = new Intent();
                intent.setClass(VMActivityWarnActionEditConds.this, VMActivityWarnCondEdit.class);
                intent.putExtra("ReqParamLeafCond",leafCond);
                // The chain continues under the add request code, so the editor's result is
                // appended by the add branch above.
                startActivityForResult(intent, requestCodeAddCond);
            }
        }
    }
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mCurSelCondIdx",selectedCondIdx);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to 0 if the key is missing.
        selectedCondIdx=savedInstanceState.getInt("mCurSelCondIdx",0);
    }
    /**
     * Fills both arrays on the first call only; later calls return the cached titles.
     * itemTitles[i] and itemIds[i] always describe the same item, and the menus depend on that.
     */
    String[] loadItemTitles()
    {
        if(itemTitles ==null) {
            int itemCnt = OLMgrCtrl.GetCtrl().mMgrWarn.GetRawMonitorItemCnt();
            itemTitles = new String[itemCnt];

            itemIds = new int[itemCnt];
            for (int i = 0; i < itemCnt; i++) {
                OLMgrCtrl.GetCtrl().mMgrWarn.GetRawMonitorItemByItemIdx(i, monitorItem);
                itemTitles[i] = monitorItem.title;
                itemIds[i] = monitorItem.itemId;
            }
        }
        return itemTitles;
    }
    /**
     * Linear search that returns the title of the first matching id, or null when the id is
     * unknown. loadItemTitles must have run first, because itemIds is null until then.
     */
    String getTitleByItemId(int itemId)
    {
        String retS=null;
        for(int i=0;i<itemIds.length;i++)
        {
            if(itemIds[i] ==itemId)
            {
                retS=itemTitles[i];
                break;
            }
        }
        return retS;
    }
    /**
     * Builds row text from the relation word, the display value and an optional unit. For example,
     * rel 3 with a display value of "80" and unit "km/h" gives the GreaterEqual string followed by
     * "80km/h". The item's value kind is copied into monitorValue so that the conversion reads the
     * matching field.
     */
    String describeCond(int condIdx)
    {
        OLWarnLeafCond leafCond= warnAction.cond.leafConds[condIdx];

        OLMgrWarn mgrWarn = OLMgrCtrl.GetCtrl().mMgrWarn;

        mgrWarn.GetRawMonitorItemByItemId(leafCond.unitId, monitorItem);
        monitorValue.mvk = monitorItem.valueMVK;

        // kind 3 holds a double value, the others an integer
        if(monitorValue.mvk== 3) monitorValue.dValue = leafCond.satisfyValue.dValue;
        else monitorValue.nValue= leafCond.satisfyValue.nValue;
        mgrWarn.MonitorValueToMonitorItemValueByItemID(leafCond.unitId, monitorValue, monitorItemValue);

        String relText=null;
        switch (leafCond.rel) {
            case 1:
                relText = CommonUtil.getString(this, R.string.OLI_WCIR_Greater);
                break;
            case 2:
                relText = CommonUtil.getString(this, R.string.OLI_WCIR_Less);
                break;
            case 3:
                relText = CommonUtil.getString(this, R.string.OLI_WCIR_GreaterEqual);
                break;
            case 4:
                relText = CommonUtil.getString(this, R.string.OLI_WCIR_LessEqual);
                break;
            case 5:
                relText = CommonUtil.getString(this, R.string.OLI_WCIR_Equal);
                break;
        }
        String text= relText+ monitorItemValue.stringValue;
        if(monitorItem.unit!=null) text+= monitorItem.unit;
        return text;
    }
    /**
     * The index picked here comes back under requestCodePickItem and starts the add chain in
     * onActivityResult.
     */
    void showMenu()
    {
        Bundle data = new Bundle();
        data.putStringArray("mMenuItems",loadItemTitles());
        Intent intent = new Intent();
        intent.setClass(VMActivityWarnActionEditConds.this, VMActivityMenu.class);
        intent.putExtras(data);

        startActivityForResult(intent, requestCodePickItem);
        overridePendingTransition(R.anim.menu_enter, 0);
    }

    /**
     * The condition index is handed to the positive button's listener, so it knows which row the
     * dialog was opened for.
     */
    void showDeleteDialog(int condIdx)
    {
        new AlertDialog.Builder(this).setTitle(R.string.app_name)
                .setMessage(CommonUtil.getString(this,R.string.DelTishi))
                .setIcon(R.drawable.icon)
                .setPositiveButton(getString(R.string.btn_sure), new DeleteCondClickListener(this,condIdx))
                .setNegativeButton(getString(R.string.btn_cancel), new CancelClickListener(this)).show();
    }

}
