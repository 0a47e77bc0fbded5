/*
 * Input row for the comparison value of a leaf condition. When built with type 0 it shows the
 * monitor item's allowed range, fetched from the diagnosis manager. It also picks a signed-integer
 * or a decimal keyboard by valueMVK: 0 means integer, anything else decimal. refresh copies the
 * condition's current value into the box, and validate parses the box back into that same value.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.OLMonitorValue;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.CommonUtil;

/**
 * 编辑行：运算操作值
 */
class LeafCondEditRow extends LeafCondRow {
	EditText inputView;
	TextView descView;
	final VMActivityDiagUnitEditTraceLeafCond activity;

	LeafCondEditRow(VMActivityDiagUnitEditTraceLeafCond activity, int type) {
		super(activity, type);

		this.activity = activity;
		view = activity.inflater.inflate(R.layout.list_item_edit4, null);
		descView = (TextView) view.findViewById(R.id.tv_desc);
		inputView = (EditText) view.findViewById(R.id.et_input);

		switch (type) {
		case 0:
			// Empty holders filled by the two manager calls below; which of their fields is read
			// afterwards follows valueMVK.
			OLMonitorValue minValue = new OLMonitorValue();
			OLMonitorValue maxValue = new OLMonitorValue();

			activity.diagManager.GetNumberTraceMonitorItemMinValueByItemId(
				activity.monitorItem.itemId, minValue);
			activity.diagManager.GetNumberTraceMonitorItemMaxValueByItemId(
				activity.monitorItem.itemId, maxValue);

			if (activity.monitorItem.valueMVK == 0) {
				descView.setText(new StringBuilder(
					activity.getString(R.string.VMMinValuePre)).append(Integer.toString(minValue.nValue)).
					append("  ").append(activity.getString(R.string.VMMaxValuePre)).
					append(Integer.toString(maxValue.nValue)).toString());
				inputView.setInputType(InputType.TYPE_CLASS_NUMBER |
					InputType.TYPE_NUMBER_FLAG_SIGNED);
			} else {
				descView.setText(new StringBuilder(
					activity.getString(R.string.VMMinValuePre)).append(Double.toString(minValue.dValue)).
					append("  ").append(activity.getString(R.string.VMMaxValuePre)).
					append(Double.toString(maxValue.dValue)).toString());
				inputView.setInputType(InputType.TYPE_CLASS_NUMBER |
					InputType.TYPE_NUMBER_FLAG_DECIMAL);
			}
			break;
		}

		refresh();
	}

	@Override
	void refresh() {
		switch (type) {
		case 0:
			if (activity.monitorItem.valueMVK == 0) {
				// The integer field is shown for valueMVK 0 and the double field otherwise,
				// matching the keyboard chosen in the constructor.
				inputView.setText(Integer.toString(activity.leafCond.satisfyValue.nValue));
			} else {
				inputView.setText(Double.toString(activity.leafCond.satisfyValue.dValue));
			}
			break;
		}
	}

	@Override
	String validate() {
		// Returns null on success and, as a side effect, stores the parsed number into
		// activity.leafCond.satisfyValue; otherwise returns the message to show. Types other than
		// 0 are not checked and return null.
		String error = null;
		String desc = inputView.getText().toString();

		switch (type) {
		case 0:
			if (desc != null && desc.length() != 0) {
				// Digits that overflow an int are refused like other bad input.
				if (CommonUtil.isValidDigits(desc)) {
					if (activity.monitorItem.valueMVK == 0) {
						try {
							activity.leafCond.satisfyValue.nValue = Integer.parseInt(desc);
						} catch (NumberFormatException ex) {
							error = CommonUtil.getString(activity, R.string.VMDiagTraceCondValueInputError);
						}
					} else {
						activity.leafCond.satisfyValue.dValue = Double.parseDouble(desc);
					}
				} else {
					error = CommonUtil.getString(activity, R.string.VMDiagTraceCondValueInputError);
				}
			} else {
				// Empty text is reported with its own message, separate from the malformed-input
				// one.
				error = CommonUtil.getString(activity, R.string.VMDiagTraceCondValueNull);
			}
			break;
		}

		return error;
	}
}
