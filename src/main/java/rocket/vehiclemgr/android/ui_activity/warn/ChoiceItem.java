/*
 * Section row on the condition editor that shows one choice and its current value. rowType 0 is
 * the relation and rowType 1 is the satisfy value. refresh rereads the owner's leafCond, while
 * optionCount, getOptionText and isOptionSelected describe the option lines listed under the
 * section.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;
import android.widget.TextView;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.CommonUtil;

class ChoiceItem extends CondRowHolder {
	TextView		titleView;
	TextView		descView;
	final VMActivityWarnCondEdit owner;
	
	ChoiceItem(VMActivityWarnCondEdit _owner, int _rowType){
		super(_owner, _rowType);
		owner = _owner;
		itemView = owner.inflater.inflate(R.layout.list_section0, null);
		titleView = (TextView) itemView.findViewById(R.id.tv_title);
		descView = (TextView) itemView.findViewById(R.id.tv_desc);
		descView.setVisibility(View.VISIBLE);
		switch(rowType){
		case 0:
			titleView.setText(R.string.Condition);
			break;
		case 1:
			// The value title includes the monitor item's unit only when that unit is non-empty.
			if (_owner.monitorItem.unit == null || _owner.monitorItem.unit.length() == 0){
				titleView.setText(R.string.VMWarnCondEditValueTitleNoUnit);
			}else{
				String format = CommonUtil.getString(_owner, R.string.VMWarnCondEditValueTitleHasUnitFormat);
				titleView.setText(String.format(format, _owner.monitorItem.unit));
			}
			break;
		}
		// Fills the description from the current condition as soon as the views exist.
		refresh();
	}
	
	@Override
	void refresh(){
		switch(rowType){
		case 0:
			// Relation codes 1 to 5 stand for greater, less, greater-or-equal, less-or-equal and
			// equal; any other code leaves the description unchanged.
			switch(owner.leafCond.rel){
			case 1:
				descView.setText(R.string.OLI_WCIR_Greater);
				break;
			case 3:
				descView.setText(R.string.OLI_WCIR_GreaterEqual);
				break;
			case 2:
				descView.setText(R.string.OLI_WCIR_Less);
				break;
			case 4:
				descView.setText(R.string.OLI_WCIR_LessEqual);
				break;
			case 5:
				descView.setText(R.string.OLI_WCIR_Equal);
				break;
			}
			break;
		case 1:
			// With valueMVK 1 the value is shown by the enum label whose data value matches the
			// satisfy value. With 0 it is shown as an integer, and with anything else as a double.
			if (owner.monitorItem.valueMVK == 1){
				int i;
				for(i = 0; i < owner.enumValues.length; i++){
					if (owner.enumValues[i].dataValue.nValue == owner.leafCond.satisfyValue.nValue){
						break;
					}
				}
				descView.setText(owner.enumValues[i].stringValue);
			}else if (owner.monitorItem.valueMVK == 0){
				descView.setText(Integer.toString(owner.leafCond.satisfyValue.nValue));
			}else{
				descView.setText(Double.toString(owner.leafCond.satisfyValue.dValue));
			}
			break;
		}
	}
	
	int optionCount(){
		int count = 0;
		switch(rowType){
		case 0:
			// There are five relation options. An enumerated value offers one option per enum
			// entry, and any other value a single option.
			count = 5;
			break;
		case 1:
			if (owner.monitorItem.valueMVK == 1){
				count = owner.enumValues.length;
			}else{
				count = 1;
			}
			break;
		}
		return count;
	}
	
	String getOptionText(int index){
		String str = null;
		switch(rowType){
		case 0:
			// The option index is the relation code minus one; for example, index 2 is
			// greater-or-equal, code 3, the same mapping isOptionSelected uses.
			switch(index){
			case 0:
				str = CommonUtil.getString(owner, R.string.OLI_WCIR_Greater);
				break;
			case 1:
				str = CommonUtil.getString(owner, R.string.OLI_WCIR_Less);
				break;
			case 2:
				str = CommonUtil.getString(owner, R.string.OLI_WCIR_GreaterEqual);
				break;
			case 3:
				str = CommonUtil.getString(owner, R.string.OLI_WCIR_LessEqual);
				break;
			case 4:
				str = CommonUtil.getString(owner, R.string.OLI_WCIR_Equal);
				break;
			}
			break;
		case 1:
			if (owner.monitorItem.valueMVK == 1){
				// Non-enumerated values have no option text, so str stays null.
				str = owner.enumValues[index].stringValue;
			}
			break;
		}
		return str;
	}
	
	boolean isOptionSelected(int index){
		boolean sel = false;
		switch(rowType){
		case 0:
			switch(owner.leafCond.rel){
			case 1:
				sel = index == 0;
				break;
			case 2:
				sel = index == 1;
				break;
			case 3:
				sel = index == 2;
				break;
			case 4:
				sel = index == 3;
				break;
			case 5:
				sel = index == 4;
				break;
			}
			break;
		case 1:
			if (owner.monitorItem.valueMVK == 1){
				// An enum option is selected when its data value equals the condition's satisfy
				// value.
				sel = owner.leafCond.satisfyValue.nValue == owner.enumValues[index].dataValue.nValue;
			}
			break;
		}
		return sel;
	}
	
}
