/*
 * Closes the warn action edit activity by calling finish on it, whichever view was clicked.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
  final VMActivityWarnActionEdit activity;
  FinishClickListener(VMActivityWarnActionEdit activity){this.activity= activity;}
  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
