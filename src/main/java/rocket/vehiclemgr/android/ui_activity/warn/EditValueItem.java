/*
 * Row with a text box for typing the condition's satisfy value, used when rowType is 0. It shows
 * the item's allowed range. refresh loads the current value into the box, and validate parses the
 * box back into the owner's leafCond.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.OLMonitorValue;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.CommonUtil;

class EditValueItem extends CondRowHolder {
	TextView		descView;
	EditText		inputView;
	final VMActivityWarnCondEdit owner;
	
	EditValueItem(VMActivityWarnCondEdit _owner, int _rowType){
		super(_owner, _rowType);
		owner = _owner;
		itemView = owner.inflater.inflate(R.layout.list_item_edit4, null);
		descView = (TextView)itemView.findViewById(R.id.tv_desc);
		inputView = (EditText)itemView.findViewById(R.id.et_input);
		switch(rowType){
		case 0:
			{
				OLMonitorValue v1 = new OLMonitorValue();
				OLMonitorValue v2 = new OLMonitorValue();
				// The warn manager fills v1 and v2 with the item's minimum and maximum for the
				// range hint.
				_owner.warnMgr.GetNumberMonitorItemMinValueByItemId(_owner.monitorItem.itemId, v1);
				_owner.warnMgr.GetNumberMonitorItemMaxValueByItemId(_owner.monitorItem.itemId, v2);
				// valueMVK 0 means an integer value, so nValue is shown and the keyboard allows
				// signed whole numbers. Otherwise dValue is shown and decimals are allowed.
				if (_owner.monitorItem.valueMVK == 0){
					descView.setText(owner.getString(R.string.VMMinValuePre) + Integer.toString(v1.nValue) + "  " + owner.getString(R.string.VMMaxValuePre) + Integer.toString(v2.nValue));
					inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
				}else{
					descView.setText(owner.getString(R.string.VMMinValuePre) + Double.toString(v1.dValue) + "  " + owner.getString(R.string.VMMaxValuePre) + Double.toString(v2.dValue));
					inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				}
			}
			break;
		}
		refresh();
	}
	
	@Override
	void refresh(){
		switch(rowType){
		case 0:
			if (owner.monitorItem.valueMVK == 0){
				inputView.setText(Integer.toString(owner.leafCond.satisfyValue.nValue));
			}else{
				inputView.setText(Double.toString(owner.leafCond.satisfyValue.dValue));
			}
			break;
		default:break;
		}
	}
	
	@Override
	String validate(){
		String e = null;
		String s = inputView.getText().toString();
		switch(rowType){
		case 0:
			{
				// Checks run in order: empty text, then the decimal check, then parsing. The first
				// failure's message is returned and the condition is not written.
				if (s == null || s.length() == 0){
					e = CommonUtil.getString(owner, R.string.VMWarnCondValueNull);
				}else if (!CommonUtil.isDecimal(s)){
					e = CommonUtil.getString(owner, R.string.VMWarnCondValueInputError);
				}else{
					if (owner.monitorItem.valueMVK == 0){
						try{
							// Integer.parseInt rejects fractions and numbers outside the int
							// range, so that failure also returns the input error message.
							owner.leafCond.satisfyValue.nValue = Integer.parseInt(s);
						}catch(NumberFormatException ex){
							e = CommonUtil.getString(owner, R.string.VMWarnCondValueInputError);
						}
					}else{
						owner.leafCond.satisfyValue.dValue = Double.parseDouble(s);
					}
				}
			}
			break;
		default:
			break;
		}
		if(e == null){
			// The value section is refreshed only after a successful parse, so its description
			// shows the newly stored value.
			owner.secondChoiceSection.refresh();
		}
		return e;
	}

}
