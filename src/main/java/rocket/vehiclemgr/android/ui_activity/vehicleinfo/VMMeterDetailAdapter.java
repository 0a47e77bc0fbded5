/*
 * Backs the three-row settings list of the meter detail screen. The constructor loads the raw
 * monitor item for the meter's unitId and then builds one SettingItem per row from its view type.
 * getView returns each row's prebuilt view. validate first asks each row in turn and then checks
 * the min and max ranges on the detail's meterInfo. Tapping row 1 opens a menu activity of graphic
 * type names, and setSelectedPosition stores the chosen type and refreshes row 1.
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

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.VMActivityMenu;

/**
 * 设置列表数据适配器
 * */
class VMMeterDetailAdapter extends BaseAdapter implements ItemClickAdapterListener{
    OLMonitorItem monitorItem = new OLMonitorItem();
	
	/**
	 * 数据行数
	 */
    final static int ROW_NUMBER = 3;
	
	/**
	 * 仪表调出对象
	 */
    final VMActivityVIMeterDetail detail;
	
	/**
	 * 各行的设置项
	 */
    private SettingItem[] rows = null;
	
    public VMMeterDetailAdapter(VMActivityVIMeterDetail detail) {
        super();

        this.detail = detail;

        // Runs before createRows, so monitorItem is already filled when the rows are built.
        OLMgrCtrl.GetCtrl().mMgrVI.GetRawMonitorItemByItemId(detail.meterInfo.unitId,this.monitorItem);

        // 建立行
        createRows();
    }
	
	/**
	 * 创建数据行
	 */
    private void createRows(){
        // Types come from getItemViewType: position 0 gives an edit row, 1 an info row and 2 a
        // switch row, so all three cases are covered.
        rows = new SettingItem[ROW_NUMBER];
        for (int i=0;i<ROW_NUMBER;++i) {
            // 获取行类型
            switch (this.getItemViewType(i)) {
                case 1:
                    rows[i] = new InfoSettingItem(this,i);	// 创建信息行
                    break;

                case 0:
                    rows[i] = new EditSettingItem(this,i);	// 创建编辑行
                    break;

                case 2:
                    rows[i] = new SwitchSettingItem(this,i);	// 创建开关行
                    break;
            }
        }
    }
	
    @Override
    public BaseAdapter getAdapter() {
        return this;
    }
	
	/**
	 * 信息验证
	 */
    @Override
    public String validate() {
        String error = null;
        for (int i=0;i<ROW_NUMBER;++i) {
            // Rows are checked in order, and the first non-null message wins.
            error = rows[i].validate();
            if (error != null) {
                break;
            }
        }

        if (error == null) {
            // Range checks run only when every row passes. If both fail, the normal-range message
            // replaces this one. Example: min 100 with max 50, and normal min 80 with normal max
            // 60, returns the normal-range error.
            if (detail.meterInfo.baseInfo.minValue.nValue >= detail.meterInfo.baseInfo.maxValue.nValue) {
                error = CommonUtil.getString(detail,R.string.VMVIMinMaxValueTextField_CompareError);
            }
            if (detail.meterInfo.baseInfo.normalMinValue.nValue >= detail.meterInfo.baseInfo.normalMaxValue.nValue) {
                error = CommonUtil.getString(detail,R.string.VMVINormalMinMaxValueTextField_CompareError);
            }
        }

        return error;
    }
	
	/**
	 * 点击后选中
	 */
    @Override
    public void setSelectedPosition(int position) {
        // The position indexes graphicTypeIds. Row 1, the row that opens the graphic type menu, is
        // then refreshed.
        detail.graphicType = detail.graphicTypeIds[position];
        rows[1].refresh();
    }
	
    @Override
    public void onItemRemoved(int position) {
		
    }
	
    @Override
    public void onItemEdited(int position) {

    }
	
	/**
	 * 数据选择列表监听器
	 * @param listView 数据选择列表对象
	 * @param view 选中行地址
	 * @param index 索引
	 * @param id 选中行Id
	 */
    @Override
    public void onItemClick(AdapterView<?> listView, View view, int index,
                            long id) {
        // Only row 1 reacts to clicks.
        switch (index) {
            case 1: {
                // 调出菜单对象
                String[] menuItems = detail.loadGraphicTypeNames();

                Bundle bundle = new Bundle();
                bundle.putStringArray("mMenuItems", menuItems);

                Intent intent = new Intent();
                intent.setClass(detail, VMActivityMenu.class);
                intent.putExtras(bundle);
                // Request code 1 tags the result coming back from this menu.
                detail.startActivityForResult(intent, 1);
                detail.overridePendingTransition(R.anim.menu_enter, 0);

                break;
            }
        }
    }
	
    @Override
    public int getItemViewType(int position) {
        // Position 0, and any position not listed, falls back to type 0 (edit).
        int viewType = 0;
        switch (position) {
            case 1: {
                viewType = 1;
                break;
            }

            case 2: {
                viewType = 2;
                break;
            }
        }

        return viewType;
    }
	
    @Override
    public int getViewTypeCount() {
        return 3;
    }
	
    @Override
    public int getCount() {
        return ROW_NUMBER;
    }
	
    @Override
    public Object getItem(int position) {
        return null;
    }
	
    @Override
    public long getItemId(int position) {
        return position;
    }
	
	/**
	 * 返回对应行的视图
	 */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, and the same prebuilt view is returned for a row on every call.
        return rows[position].view;
    }
}
