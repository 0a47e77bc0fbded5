/*
 * Text row on the unit detail screen for unitIdxInfo's title (type 0) or desc (type 1). The
 * constructor finds the row inside an included layout by the type's include id, labels it, picks a
 * single-line or multi-line keyboard and loads the current value. saveValue copies the field back
 * into the activity's unitIdxInfo.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class UnitEditItem extends UnitDetailItem {
    private EditText inputView;
    private TextView descView;

    // 通过include标签的id就可以获取它里面的控件
    private final int[] includeIds = new int[]{
            R.id.include_title,
            R.id.include_desc
    };

    /**
     * Indexed by itemType like includeIds, so both arrays must keep the same order.
     */
    private final int[] titleResIds = new int[]{
            R.string.VMVIUnitDetailEdit_Title,
            R.string.VMVIUnitDetailEdit_Desc,
    };

    UnitEditItem(VMActivityVIUnitDetail activity, int itemType) {
        super(activity, itemType);
        // itemType is used as an array index, so only 0 and 1 are valid; any other value throws
        // ArrayIndexOutOfBoundsException.
        View view = activity.findViewById(includeIds[itemType]);
        descView = (TextView) view.findViewById(R.id.tv_desc);
        inputView = (EditText) view.findViewById(R.id.et_input);
        descView.setText(titleResIds[itemType]);
        inputView.setHint(R.string.VMComPleaseInput);
        switch (itemType) {
            case 0:
                inputView.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
        }
        this.loadValue();
    }

    @Override
    void loadValue() {
        switch (itemType) {
            case 0:
                inputView.setText(activity.unitIdxInfo.title);
                break;
            case 1:
                inputView.setText(activity.unitIdxInfo.desc);
                break;
        }
    }

    @Override
    String saveValue() {
        String value = inputView.getText().toString();
        switch (itemType) {
            case 0:
                activity.unitIdxInfo.title = value;
                break;
            case 1:
                activity.unitIdxInfo.desc = value;
                break;
        }
        // Always returns null: these fields take any text, empty included.
        return null;
    }

}
