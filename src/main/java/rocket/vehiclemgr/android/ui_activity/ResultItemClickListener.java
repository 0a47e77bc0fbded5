/*
 * List item listener that returns the tapped position to the calling activity under ReturnIdxKey
 * with RESULT_OK, then closes the menu. For example, tapping the third row returns 2.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 *  选择列表事件
 */
class ResultItemClickListener implements AdapterView.OnItemClickListener {
	
	final VMActivityMenu menu;
	
	ResultItemClickListener(final VMActivityMenu menu) {
		
		this.menu = menu;
	}

	@Override
	public void onItemClick(AdapterView<?> a, View v, int position, long id) {
		Intent data = new Intent();
		data.putExtra("ReturnIdxKey", position);
		// 指定返回的resultCode和数据
		menu.setResult(Activity.RESULT_OK, data);
		menu.finish();
	}
}
