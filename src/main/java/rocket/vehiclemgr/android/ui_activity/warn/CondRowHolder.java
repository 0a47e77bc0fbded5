/*
 * Base for rows of the single-condition editor, holding the activity, row type and view; its hooks
 * do nothing here, and a null from validate means the row passes.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

abstract class CondRowHolder {

    final VMActivityWarnCondEdit editor;
    int rowType;
    View itemView;

    CondRowHolder( VMActivityWarnCondEdit editor, int rowType ) {
        this.editor = editor;
        this.rowType = 0;
        this.rowType = rowType;
    }

    void refresh() { }

    String validate() { return null; }

    void hideKeyboard( InputMethodManager imm ) { }

}
