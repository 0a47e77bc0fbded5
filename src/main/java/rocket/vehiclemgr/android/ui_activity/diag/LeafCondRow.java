/*
 * Base for the rows of the leaf-condition editor. Each subclass inflates its own view and picks
 * its behaviour by type; by default refresh does nothing and validate reports no error.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 编辑行抽象
 */
abstract class LeafCondRow {
	final VMActivityDiagUnitEditTraceLeafCond condition;
	View view;
	int type = 0;

	LeafCondRow(VMActivityDiagUnitEditTraceLeafCond condition, int type) {
		this.condition = condition;
		this.type = type;
	}

	void refresh() {}
	String validate() {return null;}

	/**
	 * 隐藏键盘
	 */
	void hideKeyboard(InputMethodManager imm) {}
}
