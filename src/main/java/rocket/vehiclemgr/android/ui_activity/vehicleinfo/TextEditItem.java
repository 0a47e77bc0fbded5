/*
 * Editable row with a title, a description line and an input, covering the text and numeric meter
 * settings picked by item type: 0 title, 1 unit, 2 and 3 the value range, 4 and 5 the normal
 * range, 8 the held decimal bit count. refresh fills the description from the owner's raw item and
 * bounds, sets the keyboard type and loads the stored value from the activity's
 * meterInfo.baseInfo. validate reads the field back, checks it, and writes it into baseInfo only
 * when it passes. For numeric types, owner.rawItem.valueMVK picks the path: 0 uses the int nValue
 * fields, any other value uses the double dValue fields, formatted with owner.decimalCount places.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class TextEditItem extends MeterDetailItem {
    /**
     * Adapter this row belongs to; besides the activity, it holds rawItem, the minValue and
     * maxValue bounds, and the decimalCount that every numeric case reads.
     */
    final MeterDetailAdapter owner;
    TextView titleView = null;
    TextView descView = null;
    EditText inputView = null;

    public TextEditItem(MeterDetailAdapter owner, int type) {
        super(owner, type);
        this.owner = owner;
        // Inflates the layout that also has tv_desc, used below for the hint line under the title.
        this.view = owner.activity.inflater.inflate(R.layout.list_item_edit2, null);
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.descView = (TextView) view.findViewById(R.id.tv_desc);
        this.inputView = (EditText) view.findViewById(R.id.et_input);
        // Runs after all three views are found, since refresh writes to each of them.
        this.refresh();
    }

    @Override
    public void refresh() {
        // Any type without a case here leaves the views as inflated.
        switch (itemType) {
            case 0:
                inputView.setInputType(InputType.TYPE_CLASS_TEXT);
                titleView.setText(CommonUtil.getString(owner.activity, R.string.VMVIMeterDetail_TitleName));
                String strTitleDescFormat = CommonUtil.getString(owner.activity, R.string.VMVIMeterDetail_TitleDescFormat);
                // The description is filled from owner.rawItem.title, while the input below shows
                // the edited baseInfo.title.
                descView.setText(String.format(strTitleDescFormat, owner.rawItem.title));

                // A null or empty stored title shows as an empty field.
                if (owner.activity.meterInfo.baseInfo.title != null && owner.activity.meterInfo.baseInfo.title.length() > 0)
                    inputView.setText(owner.activity.meterInfo.baseInfo.title);
                else inputView.setText("");
                break;
            case 1:
                inputView.setInputType(InputType.TYPE_CLASS_TEXT);
                titleView.setText(CommonUtil.getString(owner.activity, R.string.VMVIMeterDetail_UnitName));
                String strUnitDescFormat = CommonUtil.getString(owner.activity, R.string.VMVIMeterDetail_UnitDescFormat);
                // With no raw unit, the description is filled with the VMComNoWu string instead of
                // an empty slot.
                if (owner.rawItem.unit != null && owner.rawItem.unit.length() > 0) {
                    descView.setText(String.format(strUnitDescFormat, owner.rawItem.unit));
                } else {
                    descView.setText(String.format(strUnitDescFormat, CommonUtil.getString(owner.activity, R.string.VMComNoWu)));
                }

                if (owner.activity.meterInfo.baseInfo.unit != null && owner.activity.meterInfo.baseInfo.unit.length() > 0)
                    inputView.setText(owner.activity.meterInfo.baseInfo.unit);
                else inputView.setText("");
                break;
            // Braces give each numeric case its own scope, so fmtStr can be declared again in
            // cases 3, 4 and 5 without clashing.
            case 2: {
                titleView.setText(CommonUtil.getString(owner.activity, R.string.VMVIMeterDetail_MinValue));
                String strMinValueFmt = CommonUtil.getString(owner.activity, R.string.VMVIMeterDetail_MinValueFormat);
                // valueMVK 0 selects the integer path through nValue; any other value selects the
                // double path through dValue.
                if (owner.rawItem.valueMVK == 0) {
                    // A minus sign is offered only when the lower bound is negative: an
                    // owner.minValue.nValue of -40 gives a signed keyboard, and 0 gives plain
                    // digits.
                    if (owner.minValue.nValue < 0) {
                        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    } else {
                        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    // The description shows the bound from owner.minValue, while the input shows
                    // the stored baseInfo.minValue, and the two may differ.
                    descView.setText(String.format(strMinValueFmt, Integer.toString(owner.minValue.nValue)));
                    // The stored integer is shown as is, so a 0 appears as "0".
                    inputView.setText(Integer.toString(owner.activity.meterInfo.baseInfo.minValue.nValue));
                } else {
                    if (owner.minValue.dValue < 0) {
                        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    } else {
                        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    }
                    // Builds the pattern from decimalCount. With 2 it is "%.2f", so a dValue of
                    // -1.5 shows as "-1.50"; with 0 it is "%.0f" and no decimals appear.
                    String fmtStr = "%." + owner.decimalCount + "f";
                    descView.setText(String.format(strMinValueFmt, String.format(fmtStr, owner.minValue.dValue)));
                    // The stored dValue goes through the same pattern, so the field shows exactly
                    // decimalCount places even when more are stored: 3.14159 with 2 places shows
                    // "3.14".
                    inputView.setText(String.format(fmtStr, owner.activity.meterInfo.baseInfo.minValue.dValue));
                }
                break;
            }
            case 3: {
                titleView.setText(CommonUtil.getString(owner.activity, R.string.VMVIMeterDetail_MaxValue));
                String strMaxValueFmt = CommonUtil.getString(owner.activity, R.string.VMVIMeterDetail_MaxValueFormat);
                if (owner.rawItem.valueMVK == 0) {
                    if (owner.minValue.nValue < 0) {
                        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    } else {
                        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    // The description shows the upper bound from owner.maxValue; the input shows
                    // the stored baseInfo.maxValue.
                    descView.setText(String.format(strMaxValueFmt, Integer.toString(owner.maxValue.nValue)));
                    inputView.setText(Integer.toString(owner.activity.meterInfo.baseInfo.maxValue.nValue));
                } else {
                    if (owner.minValue.dValue < 0) {
                        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    } else {
                        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    }
                    String fmtStr = "%." + owner.decimalCount + "f";
                    descView.setText(String.format(strMaxValueFmt, String.format(fmtStr, owner.maxValue.dValue)));
                    inputView.setText(String.format(fmtStr, owner.activity.meterInfo.baseInfo.maxValue.dValue));
                }
                break;
            }
            case 4: {
                titleView.setText(CommonUtil.getString(owner.activity, R.string.VMVIMeterDetail_NormalMinValue));
                String strNormalMinValueDesc = CommonUtil.getString(owner.activity, R.string.VMVIMeterDetail_NormalMinValueDesc);
                // The normal-range rows show a fixed description with no bound filled in.
                descView.setText(strNormalMinValueDesc);
                if (owner.rawItem.valueMVK == 0) {
                    if (owner.minValue.nValue < 0) {
                        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    } else {
                        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    // Normal-range integer values are shown even when they are 0, with no
                    // blanking.
                    inputView.setText(Integer.toString(owner.activity.meterInfo.baseInfo.normalMinValue.nValue));
                } else {
                    if (owner.minValue.dValue < 0) {
                        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    } else {
                        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    }
                    String fmtStr = "%." + owner.decimalCount + "f";
                    inputView.setText(String.format(fmtStr, owner.activity.meterInfo.baseInfo.normalMinValue.dValue));
                }
                break;
            }
            case 5: {
                titleView.setText(CommonUtil.getString(owner.activity, R.string.VMVIMeterDetail_NormalMaxValue));
                String strNormalMaxValueDesc = CommonUtil.getString(owner.activity, R.string.VMVIMeterDetail_NormalMaxValueDesc);
                descView.setText(strNormalMaxValueDesc);
                if (owner.rawItem.valueMVK == 0) {
                    if (owner.minValue.nValue < 0) {
                        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    } else {
                        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    inputView.setText(Integer.toString(owner.activity.meterInfo.baseInfo.normalMaxValue.nValue));
                } else {
                    if (owner.minValue.dValue < 0) {
                        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    } else {
                        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    }
                    String fmtStr = "%." + owner.decimalCount + "f";
                    inputView.setText(String.format(fmtStr, owner.activity.meterInfo.baseInfo.normalMaxValue.dValue));
                }
                break;
            }
            case 8: {
                inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                titleView.setText(CommonUtil.getString(owner.activity, R.string.VMVIMeterDetail_HoldXiaoshuBitCnt));
                String strHoldXiaoshuBitCntFmt = CommonUtil.getString(owner.activity, R.string.VMVIMeterDetail_HoldXiaoshuBitCntDescFormat);
                // The description shows owner.decimalCount, the number of places the numeric rows
                // format with; the input shows the stored holdDecimalBitCnt.
                descView.setText(String.format(strHoldXiaoshuBitCntFmt, owner.decimalCount));
                // Unlike IntEditItem, this row shows a stored 0 as "0" rather than blanking it.
                inputView.setText(Integer.toString(owner.activity.meterInfo.baseInfo.holdDecimalBitCnt));
                break;
            }
        }
    }

    @Override
    public String validate() {
        String strInput = inputView.getText().toString();
        String failureInfo = null;

        // Writes to baseInfo happen only when this row passes, and they land in the activity's
        // meterInfo at once, whether or not other rows fail.
        switch (itemType) {
            // Title and unit take any text, empty included, and return no message.
            case 0:
                owner.activity.meterInfo.baseInfo.title = strInput;
                break;
            case 1:
                owner.activity.meterInfo.baseInfo.unit = strInput;
                break;
            case 2:
                // Checks run in order: empty, then CommonUtil.isDecimal, then the bound. The first
                // check to fail sets the message and the rest are skipped.
                if (strInput == null || strInput.length() == 0) { // 不允许为空
                    failureInfo = CommonUtil.getString(owner.activity, R.string.VMVIMinValueTextField_Null);
                } else if (!CommonUtil.isDecimal(strInput)) {
                    failureInfo = CommonUtil.getString(owner.activity, R.string.VMVIMinValueTextField_Error);
                } else {
                    // The parsed value is compared with the same field of the bound that refresh
                    // showed, nValue or dValue according to valueMVK.
                    if (owner.rawItem.valueMVK == 0) {
                        try {
                            // Example with an owner.minValue.nValue of -40: "-50" gets the
                            // XiaoyuBase message and "-30" is stored. A value equal to the bound
                            // is accepted, since the test is strict.
                            if (Integer.parseInt(strInput) < owner.minValue.nValue)
                                failureInfo = CommonUtil.getString(owner.activity, R.string.VMVIMinValueTextField_XiaoyuBase);
                            else owner.activity.meterInfo.baseInfo.minValue.nValue = Integer.parseInt(strInput);
                        } catch (NumberFormatException e) {
                            // Digits past the int range, or a fraction, for an integer item.
                            failureInfo = CommonUtil.getString(owner.activity, R.string.VMVIMinValueTextField_Error);
                        }
                    } else {
                        // Decimal path: with an owner.minValue.dValue of 0.5, "0.4" is rejected
                        // and "0.5" is stored as 0.5.
                        if (Double.parseDouble(strInput) < owner.minValue.dValue)
                            failureInfo = CommonUtil.getString(owner.activity, R.string.VMVIMinValueTextField_XiaoyuBase);
                        else owner.activity.meterInfo.baseInfo.minValue.dValue = Double.parseDouble(strInput);
                    }
                }
                break;
            case 3:
                if ((strInput == null || strInput.length() == 0)) { // 不允许为空
                    failureInfo = CommonUtil.getString(owner.activity, R.string.VMVIMaxValueTextField_Null);
                } else if (!CommonUtil.isDecimal(strInput)) {
                    failureInfo = CommonUtil.getString(owner.activity, R.string.VMVIMaxValueTextField_Error);
                } else {
                    if (owner.rawItem.valueMVK == 0) {
                        try {
                            // Upper bound: with an owner.maxValue.nValue of 200, "250" is rejected
                            // and "200" is stored.
                            if (Integer.parseInt(strInput) > owner.maxValue.nValue)
                                failureInfo = CommonUtil.getString(owner.activity, R.string.VMVIMaxValueTextField_XiaoyuBase);
                            else owner.activity.meterInfo.baseInfo.maxValue.nValue = Integer.parseInt(strInput);
                        } catch (NumberFormatException e) {
                            // Same fallback as case 2 when the integer parse throws.
                            failureInfo = CommonUtil.getString(owner.activity, R.string.VMVIMaxValueTextField_Error);
                        }
                    } else {
                        // Decimal upper bound: an owner.maxValue.dValue of 99.9 rejects "100" and
                        // stores "99.9".
                        if (Double.parseDouble(strInput) > owner.maxValue.dValue)
                            failureInfo = CommonUtil.getString(owner.activity, R.string.VMVIMaxValueTextField_XiaoyuBase);
                        else owner.activity.meterInfo.baseInfo.maxValue.dValue = Double.parseDouble(strInput);
                    }
                }
                break;
            case 4:
                if ((strInput == null || strInput.length() == 0)) { // 不允许为空
                    failureInfo = CommonUtil.getString(owner.activity, R.string.VMVINormalMinValueTextField_Null);
                } else if (!CommonUtil.isDecimal(strInput)) {
                    failureInfo = CommonUtil.getString(owner.activity, R.string.VMVINormalMinValueTextField_Error);
                } else {
                    if (owner.rawItem.valueMVK == 0) {
                        try {
                            // The normal minimum uses the same lower bound as case 2,
                            // owner.minValue.
                            if (Integer.parseInt(strInput) < owner.minValue.nValue)
                                failureInfo = CommonUtil.getString(owner.activity, R.string.VMVINormalMinValueTextField_XiaoyuBase);
                            else
                                owner.activity.meterInfo.baseInfo.normalMinValue.nValue = Integer.parseInt(strInput);
                        } catch (NumberFormatException e) {
                            failureInfo = CommonUtil.getString(owner.activity, R.string.VMVINormalMinValueTextField_Error);
                        }
                    } else {
                        // Double path of the normal minimum: with an owner.minValue.dValue of
                        // -10.0, "-12.5" is rejected.
                        if (Double.parseDouble(strInput) < owner.minValue.dValue)
                            failureInfo = CommonUtil.getString(owner.activity, R.string.VMVINormalMinValueTextField_XiaoyuBase);
                        else
                            owner.activity.meterInfo.baseInfo.normalMinValue.dValue = Double.parseDouble(strInput);
                    }
                }
                break;
            case 5:
                if ((strInput == null || strInput.length() == 0)) { // 不允许为空
                    failureInfo = CommonUtil.getString(owner.activity, R.string.VMVINormalMaxValueTextField_Null);
                } else if (!CommonUtil.isDecimal(strInput)) {
                    failureInfo = CommonUtil.getString(owner.activity, R.string.VMVINormalMaxValueTextField_Error);
                } else {
                    if (owner.rawItem.valueMVK == 0) {
                        try {
                            // Likewise, the normal maximum uses owner.maxValue, the bound of case
                            // 3.
                            if (Integer.parseInt(strInput) > owner.maxValue.nValue)
                                failureInfo = CommonUtil.getString(owner.activity, R.string.VMVINormalMaxValueTextField_XiaoyuBase);
                            else
                                owner.activity.meterInfo.baseInfo.normalMaxValue.nValue = Integer.parseInt(strInput);
                        } catch (NumberFormatException e) {
                            failureInfo = CommonUtil.getString(owner.activity, R.string.VMVINormalMaxValueTextField_Error);
                        }
                    } else {
                        // The double path of the normal maximum compares against
                        // owner.maxValue.dValue.
                        if (Double.parseDouble(strInput) > owner.maxValue.dValue)
                            failureInfo = CommonUtil.getString(owner.activity, R.string.VMVINormalMaxValueTextField_XiaoyuBase);
                        else
                            owner.activity.meterInfo.baseInfo.normalMaxValue.dValue = Double.parseDouble(strInput);
                    }
                }
                break;
            case 8:
                if ((strInput == null || strInput.length() == 0)) { // 不允许为空
                    failureInfo = CommonUtil.getString(owner.activity, R.string.VMVIHoldXiaoshuCntTextField_Null);
                } else if (!CommonUtil.isValidDigits(strInput)) {
                    failureInfo = CommonUtil.getString(owner.activity, R.string.VMVIHoldXiaoshuCntTextField_Error);
                } else if (Integer.parseInt(strInput) < 0) {
                    failureInfo = CommonUtil.getString(owner.activity, R.string.VMVIHoldXiaoshuCntTextField_Error);
                } else {
                    // Stores the typed count, for example "3" as 3. It does not change
                    // owner.decimalCount, which the numeric rows format with.
                    owner.activity.meterInfo.baseInfo.holdDecimalBitCnt = Integer.parseInt(strInput);
                }
                break;
        }
        // Null means the row passed, or its type has no case here.
        return failureInfo;
    }
}
