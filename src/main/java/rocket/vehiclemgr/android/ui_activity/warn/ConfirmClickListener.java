/*
 * Confirm handler for the conditions editor that hands the edited warn action and the dashboard
 * back to the caller as RESULT_OK extras, then finishes the activity.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import rocket.vehiclemgr.android.CommonUtil;

class ConfirmClickListener implements View.OnClickListener {

    final VMActivityWarnActionEditConds editor;

    ConfirmClickListener( VMActivityWarnActionEditConds editor ) { this.editor = editor; }

    @ Override
    public void onClick( View v ) {
        String error = null;

        if ( error != null ) {
            CommonUtil.showToast( error, Toast.LENGTH_LONG );
        } else {
            Intent intent = new Intent();
            // The extra keys form the contract with the code that reads this result.
            intent.putExtra( "ReturnParamAction", editor.warnAction );
            intent.putExtra( "ReqParamDashBoard", editor.dashBoard );
            editor.setResult( Activity.RESULT_OK, intent );
            editor.finish();
        }
    }

}
