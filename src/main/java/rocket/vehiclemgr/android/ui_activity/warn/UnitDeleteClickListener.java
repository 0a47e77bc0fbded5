/*
 * Asks the adapter's activity to confirm deleting the row whose index was fixed when this listener
 * was built.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

class UnitDeleteClickListener implements View.OnClickListener {
  final UnitsAdapter owner;
  private final int index;
  UnitDeleteClickListener(UnitsAdapter owner, int index){
    this.owner=owner; this.index =index;
  }
  @Override
  public void onClick(View view) {
    owner.activity.confirmDelete(index);
  }
}
