/*
 * Read-only row on the unit detail screen that shows the unit's vehicle type name and opens the
 * picker when tapped, through UnitTypeClickListener.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class UnitTypeItem extends UnitDetailItem {
    TextView titleView;
    TextView valueView;
    FrameLayout container;

    // 通过include标签的id就可以获取它里面的控件
    private final int[] includeIds = new int[]{
            R.id.include_vehicletypesel,
    };

    private final int[] titleResIds = new int[]{
            R.string.VMVIUnitDetailEdit_VehicleType,
    };

    UnitTypeItem(VMActivityVIUnitDetail activity, int itemType) {
        super(activity, itemType);
        // Only itemType 0 has an include id and a title, so any other type throws here.
        View view = activity.findViewById(includeIds[itemType]);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        valueView = (TextView) view.findViewById(R.id.tv_desc);
        // The include's root must be a FrameLayout, or this cast throws ClassCastException.
        container = (FrameLayout) view;
        titleView.setText(titleResIds[itemType]);
        container.setOnClickListener(new UnitTypeClickListener(this));
        this.loadValue();
    }

    @Override
    void loadValue() {
        switch (itemType) {
            case 0:
                // Reads vehicleType fresh on each call, so calling loadValue again after it
                // changes updates the shown name.
                valueView.setText(CommonUtil.getVehicleTypeName(activity, activity.unitIdxInfo.vehicleType));
                break;
        }
    }
}
