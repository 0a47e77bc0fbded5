/*
 * Draws one option line by asking the owner's first or second ChoiceItem for the option text and
 * selection state at index.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

/**
 * One option line under a choice section; index picks the option in the section named by rowType.
 */
class SubOptionItem extends CondRowHolder {
	int				index = 0;
	TextView		titleView;
	ImageView		checkView;
	final VMActivityWarnCondEdit owner;
	
	SubOptionItem(VMActivityWarnCondEdit _owner, int _rowType, int _index){
		super(_owner, _rowType);
		owner = _owner;
		index = _index;
		itemView = owner.inflater.inflate(R.layout.list_item_info1_sub, null);
		titleView = (TextView) itemView.findViewById(R.id.tv_title);
		checkView = (ImageView) itemView.findViewById(R.id.iv_image);
		// The check image is set only once; refresh only toggles its visibility.
		checkView.setImageResource(R.drawable.checkbox_ok);
		refresh();
	}
	
	@Override
	void refresh(){
		// rowType 0 reads firstChoiceSection and 1 reads secondChoiceSection. A selected option
		// shows the check, and any other keeps it INVISIBLE so the line keeps its layout space.
		switch(rowType){
		case 0:
			titleView.setText(owner.firstChoiceSection.getOptionText(index));
			if (owner.firstChoiceSection.isOptionSelected(index)){
				checkView.setVisibility(View.VISIBLE);
			}else{
				checkView.setVisibility(View.INVISIBLE);
			}
			break;
		case 1:
			titleView.setText(owner.secondChoiceSection.getOptionText(index));
			if (owner.secondChoiceSection.isOptionSelected(index)){
				checkView.setVisibility(View.VISIBLE);
			}else{
				checkView.setVisibility(View.INVISIBLE);
			}
			break;
		}
	}
	
}
