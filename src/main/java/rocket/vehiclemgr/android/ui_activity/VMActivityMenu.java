/*
 * The menu adds itself to VehicleMgrApp's activity list when created and removes itself when
 * destroyed. MenuAdapter and the save-state code share menuItems, which is read from the launching
 * intent or, after the activity is recreated, from the saved bundle. Row clicks go to
 * ResultItemClickListener.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.VehicleMgrApp;

/**
 * Pick-one menu: shows the texts of "mMenuItems" and answers RESULT_OK with the chosen row under
 * "ReturnIdxKey"; a touch outside the list or the return button closes it without a result.
 */
public class VMActivityMenu extends VMBaseActivity {
	String[] menuItems = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, so all window setup happens
		// first.
		setDialogTheme(R.style.MyDialogStyleLeft, R.style.MyDialogStyleBottom);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_com_menu);
		VehicleMgrApp.instance.addActivity(this);
		finishAnimEnabled = true;

		// Saved state is preferred, so a recreated menu shows the same items; without saved state,
		// the intent must carry extras.
		menuItems = (savedInstanceState != null ? savedInstanceState : getIntent().getExtras()).getStringArray("mMenuItems");

		ListView menuList = (ListView) findViewById(R.id.menu_list);
		menuList.setAdapter(new MenuAdapter());
		menuList.setOnItemClickListener(new ResultItemClickListener(this));
		Button returnButton = (Button) findViewById(R.id.btn_return);
		// Not every layout has a return button.
		if (returnButton != null)
			returnButton.setOnClickListener(new FinishClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		VehicleMgrApp.instance.removeActivity(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putStringArray("mMenuItems", menuItems);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that the list does not consume reach the activity, so any touch outside the list
		// closes it.
		finish();
		return true;
	}

	private class MenuAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null array gives an empty list instead of failing.
			return menuItems != null ? menuItems.length : 0;
		}

		@Override
		public Object getItem(int position) {
			return menuItems[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder holder;
			// Recycled rows reuse the holder kept in the view's tag, so findViewById runs only
			// once per inflated row.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.list_item_menu, parent, false);
				holder = new ItemHolder(VMActivityMenu.this);
				holder.textView = (TextView) convertView.findViewById(R.id.tv_item);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			holder.textView.setText(menuItems[position]);
			return convertView;
		}
	}
}
