/*
 * Editable row for four whole-number meter settings, chosen by the item type passed in: 6
 * scaleCnt, 7 unitMultipeBit, 9 dynaXAxisSecond and 10 dynaXAxisScaleCnt. The constructor inflates
 * the row, finds its title and input views, then calls refresh. refresh sets the title and copies
 * the stored value from the owner activity's meterInfo.baseInfo into the field. validate reads the
 * field back and returns a localized message when it fails. On success it writes the parsed number
 * straight into baseInfo, so the activity's meterInfo holds every accepted value even when another
 * row fails.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class IntEditItem extends MeterDetailItem {
    /**
     * Adapter the row belongs to; its activity supplies the inflater, the strings and the
     * meterInfo this row reads and writes.
     */
    final MeterDetailAdapter owner;
    TextView titleView = null;
    EditText inputView = null;

    public IntEditItem(MeterDetailAdapter owner, int type) {
        super(owner, type);
        this.owner = owner;
        // Inflated without a parent, so the root's layout attributes are not applied until a
        // container adds view.
        this.view = owner.activity.inflater.inflate(R.layout.list_item_edit1, null);
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.inputView = (EditText) view.findViewById(R.id.et_input);
        // refresh needs titleView and inputView, so it runs only after both are looked up.
        this.refresh();
    }

    @Override
    public void refresh() {
        // Types other than 6, 7, 9 and 10 match no case and leave the row's views untouched.
        switch (itemType) {
            case 6:
                inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                titleView.setText(CommonUtil.getString(owner.activity, R.string.VMVIMeterDetail_MainScaleCnt));
                // A stored 0 is shown as an empty field rather than "0", so it must be replaced by
                // a typed value, since validate rejects an empty field.
                if (owner.activity.meterInfo.baseInfo.scaleCnt != 0)
                    inputView.setText(Integer.toString(owner.activity.meterInfo.baseInfo.scaleCnt));
                else inputView.setText("");
                break;
            case 7:
                inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                titleView.setText(CommonUtil.getString(owner.activity, R.string.VMVIMeterDetail_BaseUnitBitCnt));
                if (owner.activity.meterInfo.baseInfo.unitMultipeBit != 0)
                    inputView.setText(Integer.toString(owner.activity.meterInfo.baseInfo.unitMultipeBit));
                else inputView.setText("");
                break;
            case 9:
                inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                titleView.setText(CommonUtil.getString(owner.activity, R.string.VMVIMeterDetail_DynaMeterXTotalSecond));
                if (owner.activity.meterInfo.baseInfo.dynaXAxisSecond != 0)
                    inputView.setText(Integer.toString(owner.activity.meterInfo.baseInfo.dynaXAxisSecond));
                else inputView.setText("");
                break;
            case 10:
                inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                titleView.setText(CommonUtil.getString(owner.activity, R.string.VMVIMeterDetail_DynaMeterXScaleCnt));
                if (owner.activity.meterInfo.baseInfo.dynaXAxisScaleCnt != 0)
                    inputView.setText(Integer.toString(owner.activity.meterInfo.baseInfo.dynaXAxisScaleCnt));
                else inputView.setText("");
                break;
        }
    }

    @Override
    public String validate() {
        String strInput = inputView.getText().toString();
        String failureInfo = null;

        // Each case runs the same checks in order. Empty input gives the _Null message, and input
        // that CommonUtil.isValidDigits rejects gives the _Error message. A number under the
        // case's minimum also gives _Error. Only then is baseInfo written, so a failure leaves the
        // stored value as it was.
        switch (itemType) {
            case 6:
                if ((strInput == null || strInput.length() == 0)) { // 不允许为空
                    failureInfo = CommonUtil.getString(owner.activity, R.string.VMVIMainScaleCntTextField_Null);
                } else if (CommonUtil.isValidDigits(strInput)) {
                    // Minimum 2: for example "1" fails and "5" sets scaleCnt to 5.
                    if (Integer.parseInt(strInput) < 2) {
                        failureInfo = CommonUtil.getString(owner.activity, R.string.VMVIMainScaleCntTextField_Error);
                    } else {
                        owner.activity.meterInfo.baseInfo.scaleCnt = Integer.parseInt(strInput);
                    }
                } else {
                    failureInfo = CommonUtil.getString(owner.activity, R.string.VMVIMainScaleCntTextField_Error);
                }
                break;
            case 7:
                if ((strInput == null || strInput.length() == 0)) { // 不允许为空
                    failureInfo = CommonUtil.getString(owner.activity, R.string.VMVIUnitMulCntTextField_Null);
                } else if (CommonUtil.isValidDigits(strInput)) {
                    // Minimum 1, so "0" fails and "1" is kept.
                    if (Integer.parseInt(strInput) < 1) {
                        failureInfo = CommonUtil.getString(owner.activity, R.string.VMVIUnitMulCntTextField_Error);
                    } else {
                        owner.activity.meterInfo.baseInfo.unitMultipeBit = Integer.parseInt(strInput);
                    }
                } else {
                    failureInfo = CommonUtil.getString(owner.activity, R.string.VMVIUnitMulCntTextField_Error);
                }
                break;
            case 9:
                if ((strInput == null || strInput.length() == 0)) { // 不允许为空
                    failureInfo = CommonUtil.getString(owner.activity, R.string.VMdynaMeterSecondXTextField_Null);
                } else if (CommonUtil.isValidDigits(strInput)) {
                    // The test here is <= 1, so the smallest accepted value is 2, the same floor
                    // as cases 6 and 10.
                    if (Integer.parseInt(strInput) <= 1) {
                        failureInfo = CommonUtil.getString(owner.activity, R.string.VMdynaMeterSecondXTextField_Error);
                    } else {
                        owner.activity.meterInfo.baseInfo.dynaXAxisSecond = Integer.parseInt(strInput);
                    }
                } else {
                    failureInfo = CommonUtil.getString(owner.activity, R.string.VMdynaMeterSecondXTextField_Error);
                }
                break;
            case 10:
                if ((strInput == null || strInput.length() == 0)) { // 不允许为空
                    failureInfo = CommonUtil.getString(owner.activity, R.string.VMdynaMeterScaleCntXTextField_Null);
                } else if (CommonUtil.isValidDigits(strInput)) {
                    if (Integer.parseInt(strInput) < 2) {
                        failureInfo = CommonUtil.getString(owner.activity, R.string.VMdynaMeterScaleCntXTextField_Error);
                    } else {
                        owner.activity.meterInfo.baseInfo.dynaXAxisScaleCnt = Integer.parseInt(strInput);
                    }
                } else {
                    failureInfo = CommonUtil.getString(owner.activity, R.string.VMdynaMeterScaleCntXTextField_Error);
                }
                break;
        }
        // Null when this row passed, or for a type with no case.
        return failureInfo;
    }
}
