/*
 * Holds the single numeric input row shown under start conditions 2 and 3. bind sets the label for
 * the condition and shows owner.startParam. validateInput reads the text back and returns an error
 * string for empty or rejected input; otherwise it stores the parsed value in owner.startParam and
 * returns null.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class CondInputHolder
{
	/* 父 Activity */
	final VMActivityDiagUnitEditModeBeginCond owner;
	
	/* 视图 */
	View itemView;
	TextView descView;
	EditText inputView;
	
	/* 构造函数 */
	CondInputHolder(VMActivityDiagUnitEditModeBeginCond owner)
	{
		this.owner = owner;
		
		/* 新建 Item 容纳器 */
		this.itemView = owner.inflater.inflate(R.layout.list_item_edit4, null);
		this.descView = (TextView) this.itemView.findViewById(R.id.tv_desc);
		this.inputView = (EditText) this.itemView.findViewById(R.id.et_input);
		
		/* 设定为只输入数字 */
		this.inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
	}
	
	/*
	 * 绑定视图的值
	 */
	void bind(int condType)
	{
		// Item 标题的文字 
		switch (condType)
		{
		// Any condition other than 2 or 3 leaves the earlier label in place.
		case 2:
			this.descView.setText(R.string.DiagModeUnitBeginCondConnectedTime);
			break;
		case 3:
			this.descView.setText(R.string.DiagModeUnitBeginCondLoopTime);
			break;
		}
		
		/* 设定当前值 */
		this.inputView.setText(Integer.toString(owner.startParam));
	}
	
	/*
	 * 校验输入的数字格式
	 */
	String validateInput()
	{
		/* 校验输入框的数字格式 */
		String inputText = this.inputView.getText().toString();
		if (inputText == null || inputText.length() == 0)
		{
			return CommonUtil.getString(owner, R.string.DiagModeUnitBeginCondInputError_Null);
		}
		else
		{
			if (!CommonUtil.isValidDigits(inputText))
			{
				return CommonUtil.getString(owner, R.string.DiagModeUnitBeginCondInputError_Regule);
			}
			else
			{
				try
				{
					// Integer.parseInt throws on values beyond int range, such as ten nines, and
					// that case reports the same format error; startParam changes only on success.
					owner.startParam = Integer.parseInt(inputText);
				}
				catch (NumberFormatException e)
				{
					return CommonUtil.getString(owner, R.string.DiagModeUnitBeginCondInputError_Regule);
				}
				
				return null;
			}
		}
	}
}
