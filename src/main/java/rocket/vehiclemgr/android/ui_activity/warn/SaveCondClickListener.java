/*
 * Save button handler for the single-condition editor. It validates the first section, then the
 * enum section or the keyboard entry depending on the monitored item's value kind. Only when all
 * checks pass does it return the leaf condition as RESULT_OK and close.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import rocket.vehiclemgr.android.CommonUtil;

class SaveCondClickListener implements View.OnClickListener {

    final VMActivityWarnCondEdit editor;

    SaveCondClickListener( VMActivityWarnCondEdit editor ) { this.editor = editor; }

    @ Override
    public void onClick( View v ) {
        String error = editor.firstChoiceSection.validate();
        // The second check runs only if the first passed, so at most one error is shown.
        if ( error == null ) {
            if ( editor.monitorItem.valueMVK == 1 )
                error = editor.secondChoiceSection.validate();
            else {
                error = editor.keyboardHelper.validate();
            }

        }

        if ( error != null ) {
            CommonUtil.showToast( error, Toast.LENGTH_LONG );
        } else {
            Intent intent = new Intent();
            intent.putExtra( "ReturnParamLeafCond", this.editor.leafCond );
            editor.setResult( Activity.RESULT_OK, intent );
            editor.finish();
        }
    }

}
