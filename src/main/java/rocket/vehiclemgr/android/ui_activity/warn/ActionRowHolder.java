/*
 * Holds one inflated action row and fills it from a dashboard action. The title is built from the
 * action's content format text, and the title and arrow icon get click handlers for editing and
 * deleting that action.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class ActionRowHolder{
	final VMActivityWarnUnitEditActions actions;
	View 		rowView;
	private TextView	titleView;
	private ImageView	arrowView;
	
	ActionRowHolder(VMActivityWarnUnitEditActions act){
		actions = act;
		rowView = actions.inflater.inflate(R.layout.list_item_info1, null);
		titleView = (TextView)rowView.findViewById(R.id.tv_title);
		arrowView = (ImageView)rowView.findViewById(R.id.iv_list_arrow);
	}
	
	/**
	 * The title is the literal text before the first @-number marker, followed by up to three ids
	 * taken from the trailing marker run, last marker first. For Warn@3@7 the title is Warn, a
	 * newline and indent, getTitleById(7), then a comma and getTitleById(3).
	 */
	void bind(int position){
		String title = "";
		if (actions.dashBoard.actions[position].tixingContentFormat != null){
			String sp2[] = actions.dashBoard.actions[position].tixingContentFormat.split("@\\d+");
			if (sp2.length > 0){
				if (actions.dashBoard.actions[position].tixingContentFormat.indexOf(sp2[0]) == 0){
					title += sp2[0];
				}
			}
			// Splits on runs of characters other than @ and digits, so the last piece holds
			// the trailing marker run.
			String sp3[] = actions.dashBoard.actions[position].tixingContentFormat.split("[^@\\d]+");
			if (sp3.length > 0){
				String t2[] = sp3[sp3.length - 1].split("@");
				if ((t2.length-1) > 0){
					int id = Integer.parseInt(t2[t2.length-1].substring(0, t2[t2.length-1].length()));
					// The line break and indent are added only when there is prefix text to
					// separate from the ids.
					if (title.length() == 0 || title.equals("")){
						
					}else{
						title += "\n    ";
					}
					title += actions.getTitleById(id); 
					if (t2.length-1 > 1){
						id = Integer.parseInt(t2[t2.length-2].substring(0, t2[t2.length-2].length()));
						title += " ," + actions.getTitleById(id);
						if (t2.length-1 > 2){
							id = Integer.parseInt(t2[t2.length-3].substring(0, t2[t2.length-3].length()));
							title += " ," + actions.getTitleById(id);
						}
					}
				}
			}
		}
		
		titleView.setText(title);
		arrowView.setVisibility(View.VISIBLE);
		arrowView.setImageResource(R.drawable.selector_del1);
		// Listeners are recreated on every bind because a recycled row may now show a different
		// action index.
		titleView.setOnClickListener(new ActionEditClickListener(this, position));
		arrowView.setOnClickListener(new ActionDeleteClickListener(this, position));
	}
}
