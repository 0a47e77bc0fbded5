/*
 * Supplies the nine rows of the landscape menu list. Rows 0 and 1 are the page's user and status
 * panel views. Row 2 is the vehicle-manager item, inflated once and then reused through its
 * ListItemHolder tag. Rows 3 to 7 are menu items inflated fresh on each call, and row 8 is the
 * footer panel's menuView. The panel views come from the owning VehicleMgrMenu, so its panels,
 * footerPart included, must be initialized before the list asks for rows.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

/*
 *  usermain page tabletmenu list adapter class
 * */
public class LandscapeMenuAdapter extends BaseAdapter{
	//internal menu row types
	private final int typeUser=0;
	private final int typeStatus=1;
	private final int typeVehicle=2;
	private final int typeFooter=3;
	private final int typeMenu=4;
	
	final VehicleMgrMenu page;
	public LandscapeMenuAdapter	(VehicleMgrMenu p) {
		super();
		this.page=p;
	}
	/**
	 * Positions 0, 1 and 2 map to their own types and position 7 maps to typeFooter; positions 3
	 * to 6 and 8 map to typeMenu. ListView only offers a recycled convertView to a row of the same
	 * type.
	 */
	@Override
	public int getItemViewType(int position) {
		return position==0?typeUser:position==1?typeStatus:position==2?typeVehicle: position==7?typeFooter:typeMenu;
	}
	/**
	 * Must cover the five type constants 0 to 4, since ListView rejects a view type at or above
	 * this count.
	 */
	@Override
	public int getViewTypeCount() {
		return 5;
	}
	@Override
	public int getCount() {
		return 9;
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//user
		if (position==0) {
			convertView=this.page.userPart.view;
		} else if (position==1) {
			convertView=this.page.statusPart.view;
		} else if (position==2) {
			//vehicle
			ListItemHolder itemHolder=null;
			// A reused view at this position came from the type-2 row, so its tag is the
			// ListItemHolder set just below.
			if (convertView==null) {
				itemHolder=new ListItemHolder(page);
				convertView=this.page.inflater.inflate(R.layout.list_item_mgr_menu_vehiclemgr, null);
				itemHolder.titleText=(TextView)convertView.findViewById(R.id.tv_title);
				itemHolder.leftIcon=(ImageView)convertView.findViewById(R.id.iv_item);
				itemHolder.rightIcon=(ImageView)convertView.findViewById(R.id.iv_list_arrow);
				convertView.setTag(itemHolder);
			} else {
				itemHolder=(ListItemHolder)convertView.getTag();
			}
			//init content
			itemHolder.rightIcon.setVisibility(View.GONE);
			itemHolder.leftIcon.setImageResource(R.drawable.ico_link_normal);
			itemHolder.titleText.setText(R.string.RootMenuItemVehicleMgr);
		} else if (position==8) {
			convertView=this.page.footerPart.menuView;
		} else if ((position<8) && (position>2)) {
			//menu
			ListItemHolder itemHolder=null;
			// convertView is ignored for these rows: each call inflates a new layout and creates a
			// new holder.
			itemHolder=new ListItemHolder(page);
			convertView=this.page.inflater.inflate(R.layout.list_item_mgr_menu, null);
			itemHolder.titleText=(TextView)convertView.findViewById(R.id.tv_title);
			itemHolder.leftIcon=(ImageView)convertView.findViewById(R.id.iv_item);
			itemHolder.rightIcon=(ImageView)convertView.findViewById(R.id.iv_list_arrow);
			convertView.setTag(itemHolder);
			
			switch(position) {
			
			
			case 3:
				itemHolder.rightIcon.setVisibility(View.GONE);
				itemHolder.leftIcon.setImageResource(R.drawable.ico_service_normal);
				itemHolder.titleText.setText(R.string.RootMenuItemService);break;
			case 4:
				itemHolder.rightIcon.setVisibility(View.GONE);
				// Any nonzero read count selects the alert icon. The count is read again whenever
				// this row is rebuilt, for example after onResume calls notifyDataSetChanged.
				if (OLMgrCtrl.GetCtrl().getReadcount()!=0) {
					itemHolder.leftIcon.setImageResource(R.drawable.ico_msg_tishi);
				} else {
					itemHolder.leftIcon.setImageResource(R.drawable.ico_msg_normal);
				}
				itemHolder.titleText.setText(R.string.RootMenuItemSystemMessage);break;
			case 5:
				itemHolder.rightIcon.setVisibility(View.GONE);
				itemHolder.leftIcon.setImageResource(R.drawable.ico_qqqun_normal);
				itemHolder.titleText.setText(R.string.RootMenuItemqq);break;
			case 6:
				itemHolder.rightIcon.setVisibility(View.GONE);
				itemHolder.leftIcon.setImageResource(R.drawable.ico_tb_normal);
				itemHolder.titleText.setText(R.string.RootMenuItemBuyModb);break;
			case 7:
				itemHolder.rightIcon.setVisibility(View.GONE);
				itemHolder.leftIcon.setImageResource(R.drawable.ico_bbs_normal);
				itemHolder.titleText.setText(R.string.RootMenuItemGoCommunity);break;
			}
		}
		return convertView;
	}
	
}
