package rocket.vehiclemgr.android.ui_activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

/*
*  usermain page portrait menu list adapter class
* */
public class PortraitMenuAdapter extends BaseAdapter{
	//internal menu row types
	private final int typeUser=0;
	private final int typeStatus=1;
	private final int typeVehicle=2;
	private final int typeMenu=3;
	
	final VehicleMgrMenu page;
	public PortraitMenuAdapter	(VehicleMgrMenu p) {
		super();
		this.page=p;
	}
	@Override
	public int getItemViewType(int position) {
		// Positions 3 to 7 all map to typeMenu, so four view types cover all rows.
		return position==0?typeUser:position==1?typeStatus:position==2?typeVehicle:typeMenu;
	}
	@Override
	public int getViewTypeCount() {
		return 4;
	}
	@Override
	public int getCount() {
		// Fixed row count. Adding a row means updating this, the switch in getView and the click
		// handling together.
		return 8;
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
			// Rows 0 and 1 return the panels' own single view instances rather than recycled ones,
			// so each panel appears at most once in the list.
			convertView=this.page.userPart.view;
		} else if (position==1) {
			convertView=this.page.statusPart.view;
		} else if (position==2) {
			//vehicle
			ListItemHolder itemHolder=null;
			// Only the vehicle row recycles convertView. A recycled view of this type always
			// carries a ListItemHolder tag.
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
		} else if (position>2) {
			//menu
			ListItemHolder itemHolder=null;
			// Menu rows are re-inflated on every call instead of recycling. This keeps the row-4
			// unread icon current at the cost of an allocation per bind.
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
				// A nonzero unread count switches to the reminder icon. onResume's
				// notifyDataSetChanged is what re-evaluates it.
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
