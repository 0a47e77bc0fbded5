/*
 * Opens the detail activity for a tapped result row, passing the item's index info in the
 * "ReqParamUnit" extra with request code 1. Any exception thrown on the way is caught and the tap
 * does nothing.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final BaseSearchList outer;
	
	SearchItemClickListener(BaseSearchList outer) {
		this.outer = outer;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		try {
			// List positions run one ahead of result indexes, so position 1 opens result 0.
			position -= 1;
			
			if (outer.adapter.getItemViewType(position) == 0) {

				Parcelable parcel = outer.dataSource.getItemParcel(position);
				Intent intent = new Intent();
				intent.putExtra("ReqParamUnit", parcel);
				intent.setClass(outer.activity, VMActivitySearchUnitDetail.class);
				
				outer.activity.startActivityForResult(intent, 1);
			}
		}
		catch(Exception e) {
			
		}
	}
}
