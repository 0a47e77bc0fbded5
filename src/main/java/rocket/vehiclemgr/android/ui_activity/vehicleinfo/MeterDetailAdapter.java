/*
 * Backs the seventeen-row meter detail list. The constructor reads the meter's raw monitor item,
 * its numeric minimum and maximum, and its decimal count from the vehicle-info manager. It then
 * builds one row object per position, picking the row class with getItemViewType. getView returns
 * each row's prebuilt view, so rows are never recycled. validate asks each row in turn and then
 * checks that the entered ranges are ordered. Row 11 opens a menu activity, and
 * setSelectedPosition stores the chosen graphic type and refreshes that row.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorValue;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.VMActivityMenu;

class MeterDetailAdapter extends BaseAdapter implements ItemClickAdapterListener {
    final VMActivityVIMeterDetail activity;
    private MeterDetailItem[] items = null;
    OLMonitorItem rawItem = new OLMonitorItem();
    OLMonitorValue minValue = new OLMonitorValue();
    OLMonitorValue maxValue = new OLMonitorValue();
    int decimalCount = 0;

    public MeterDetailAdapter(VMActivityVIMeterDetail activity) {
        super();

        this.activity = activity;

        // The raw item is read here because validate later uses its value kind to choose between
        // integer and double comparison.
        OLMgrCtrl.GetCtrl().mMgrVI.GetRawMonitorItemByItemId(activity.meterInfo.unitId, rawItem);

        OLMgrCtrl.GetCtrl().mMgrVI.GetNumberMonitorItemMinValueByItemId(activity.meterInfo.unitId, minValue);
        OLMgrCtrl.GetCtrl().mMgrVI.GetNumberMonitorItemMaxValueByItemId(activity.meterInfo.unitId, maxValue);
        decimalCount = OLMgrCtrl.GetCtrl().mMgrVI.GetRawDoubleValueGetBaseMonitorHoldDecimalBitCnt(activity.meterInfo.unitId);

        createItems();
    }

    private void createItems() {
        items = new MeterDetailItem[17];

        // getItemViewType only returns 0 to 3, so every slot receives a row and none stays null.
        for (int i = 0; i < 17; i++) {
            switch (getItemViewType(i)) {
            case 0:
                items[i] = new TextEditItem(this, i);
                break;
            case 1:
                items[i] = new IntEditItem(this, i);
                break;
            case 2:
                items[i] = new InfoDetailItem(this, i);
                break;
            case 3:
                items[i] = new SwitchItem(this, i);
                break;
            }
        }
    }

    @Override
    public BaseAdapter getAdapter() {
        return this;
    }

    // Returns the first validation error message, or null when all values are valid.
    @Override
    public String validate() {
        String errStr = null;

        for (int i = 0; i < 17; i ++) {
            // The first non-null message stops the loop, so rows after it are not asked.
            errStr = items[i].validate();

            if (errStr != null) {
                break;
            }
        }

        if (errStr == null) {
            // Kind 0 compares the integer fields and any other kind compares the double fields.
            // Both checks run, so when both ranges are bad the normal-range message replaces the
            // min/max one. Equal bounds also fail, for example min 10 with max 10.
            if (rawItem.valueMVK == 0) {
                if (activity.meterInfo.baseInfo.minValue.nValue >= activity.meterInfo.baseInfo.maxValue.nValue) {
                    errStr = CommonUtil.getString(activity, R.string.VMVIMinMaxValueTextField_CompareError);
                }
                if (activity.meterInfo.baseInfo.normalMinValue.nValue >= activity.meterInfo.baseInfo.normalMaxValue.nValue) {
                    errStr = CommonUtil.getString(activity, R.string.VMVINormalMinMaxValueTextField_CompareError);
                }
            } else {
                if (activity.meterInfo.baseInfo.minValue.dValue >= activity.meterInfo.baseInfo.maxValue.dValue) {
                    errStr = CommonUtil.getString(activity, R.string.VMVIMinMaxValueTextField_CompareError);
                }
                if (activity.meterInfo.baseInfo.normalMinValue.dValue >= activity.meterInfo.baseInfo.normalMaxValue.dValue) {
                    errStr = CommonUtil.getString(activity, R.string.VMVINormalMinMaxValueTextField_CompareError);
                }
            }
        }

        return errStr;
    }

    @Override
    public int getCount() {
        return 17;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void setSelectedPosition(int selectedPosition) {
        // The menu result position is used directly as an index into graphicTypeIds. Row 11 is the
        // only row that shows the graphic type, so only it is refreshed.
        activity.graphicType = activity.graphicTypeIds[selectedPosition];
        items[11].refresh();
    }

    @Override
    public void onItemRemoved(int removedPosition) {

    }

    @Override
    public void onItemEdited(int editedPosition) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;

        // position 11 opens the graphic type menu
        if (position == 11) {
            String[] items = activity.loadGraphicTypeNames();

            Bundle bundle = new Bundle();
            bundle.putStringArray("mMenuItems", items);
            intent = new Intent();
            intent.setClass(activity, VMActivityMenu.class);
            intent.putExtras(bundle);
            // Request code 1 tags this menu so its result can be told apart when it comes back to
            // the activity.
            activity.startActivityForResult(intent, 1);
            activity.overridePendingTransition(R.anim.menu_enter, 0);
        }
    }

    // View types: 0 text edit, 1 number edit, 2 info, 3 switch.
    @Override
    public int getItemViewType(int position) {
        // Positions that are not listed (6, 7, 9 and 10) keep the default of number edit rows.
        int type = 1;

        switch (position) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 8:
            type = 0;
            break;
        case 11:
            type = 2;
            break;
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
            type = 3;
            break;
        }

        return type;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, and each position always returns the same view built in
        // createItems.
        return items[position].view;
    }
}
