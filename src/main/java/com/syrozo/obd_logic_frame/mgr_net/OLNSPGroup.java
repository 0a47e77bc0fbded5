/*
 * Describes one car service group: its type, location, service flags, name, address, logo,
 * hotlines and members, filled from an Item model. The type constants are plain codes, while the
 * service kind constants are powers of two combined as bit flags in serviceKind. fromSPModel maps
 * each field directly and builds the hotline and member arrays from the item's option and widget
 * lists.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import com.app.model.Contact;
import com.app.model.Item;
import com.app.model.Profile;
import com.syrozo.obd_logic_frame.OLShapePoint;

import java.util.List;

public class OLNSPGroup {
	// 组的类型。
	/**
	 * 4s店。
	 */
	public static final int OLCBN_GROUP_TYPE_4S = 101;
	
	/**
	 * 保险代办机构。
	 */
	public static final int OLCBN_GROUP_TYPE_InsuranceAgent = 102;
	
	/**
	 * 救援代办机构。
	 */
	public static final int OLCBN_GROUP_TYPE_SuccorAgent = 103;
	
	/**
	 * 洗车机构。
	 */
	public static final int OLCBN_GROUP_TYPE_WashVehicleAgent = 104;
	
	/**
	 * 汽车美容机构。
	 */
	public static final int OLCBN_GROUP_TYPE_HairdressingAgent = 105;
	
	/**
	 * 加油站。
	 */
	public static final int OLCBN_GROUP_TYPE_GasStation = 106;
	
	/**
	 * 停车场。
	 */
	public static final int OLCBN_GROUP_TYPE_Parking = 107;
	
	/**
	 * 车友俱乐部。
	 */
	public static final int OLCBN_GROUP_TYPE_Club = 108;
	
	/**
	 * 维修代办机构。
	 */
	public static final int OLCBN_GROUP_TYPE_RepairAgent = 109;
	
	/**
	 * 改装代办机构。
	 */
	public static final int OLCBN_GROUP_TYPE_RefitAgent = 110;
	
	/**
	 * 其它。
	 */
	public static final int OLCBN_GROUP_TYPE_Other = 999;
	
	
	
	
	
	/**
	 * 空组ID
	 */
	public final static int OLCBN_GROUP_NULL_ID = 0;
	
	
	/**
	 * 车辆保养维护。
	 */
	public final static int OLCBN_GROUP_SERVICE_KIND_MAINTAIN = 1;
	
	/**
	 * 车辆维修。
	 */
	public final static int OLCBN_GROUP_SERVICE_KIND_REPAIR = 2;
	
	/**
	 * 车辆保险。
	 */
	public final static int OLCBN_GROUP_SERVICE_KIND_INSURANCE = 4;
	
	/**
	 * 车辆救援。
	 */
	public final static int OLCBN_GROUP_SERVICE_KIND_SUCCOR = 8;
	
	/**
	 * 远程诊断。
	 */
	public final static int OLCBN_GROUP_SERVICE_KIND_LONG_DIST_DIAGNOSE = 16;
	
	/**
	 * 驾驶证年检。
	 */
	public final static int OLCBN_GROUP_SERVICE_KIND_DRIVE_CARD_YEAR_CHECK = 32;
	
	/**
	 * 车辆年检。
	 */
	public final static int OLCBN_GROUP_SERVICE_KIND_VEHICLE_YEAR_CHECK = 64;
	
	
	
	
	public int id;	// 汽车服务ID。
	public int groupType;
	public OLShapePoint pos; // 经纬度
	/**
	 * Bit set of the SERVICE_KIND constants: maintenance plus repair is 1 + 2 = 3.
	 */
	public int serviceKind;
	public String name;
	public String addr;
	public String logoId;
	
	public OLNSPHotline[] hotlines;
	
	public OLNSPGroupMember[] members;
	
	
	
	
	public void fromSPModel(Item obj){
		if(obj == null)
			return;
		
		
		id = obj.getId();
		groupType = obj.getType();
		// A new point replaces any earlier one; a missing height or weight leaves that coordinate
		// unset.
		pos = new OLShapePoint();
		if(obj.getHeight() != null){
			// Same fixed-point scale as location fixes: 121.5 gives 12150000.
			pos.x = (int)(100000 * obj.getHeight());
		}
		if(obj.getWeight() != null){
			pos.y = (int)(100000 * obj.getWeight());
		}
		serviceKind = obj.getSize();
		name = obj.getName();
		addr = obj.getAddress();
		logoId = obj.getLabel();
		
		
		List<Profile> profiles = obj.getOptions();
		// A null or empty list leaves hotlines unchanged, possibly null; the members block below
		// works the same way.
		if(profiles != null && profiles.size() > 0){
			int profile_size = profiles.size();
			hotlines = new OLNSPHotline[profile_size];
			for(int i=0; i<profile_size; ++i){
				hotlines[i] = new OLNSPHotline();
				hotlines[i].fromSPHotlineModel(profiles.get(i));
			}
		}
		
		
		List<Contact> contacts = obj.getWidgets();
		if(contacts != null && contacts.size() > 0){
			int contact_size = contacts.size();
			members = new OLNSPGroupMember[contact_size];
			for(int i=0; i<contact_size; ++i){
				members[i] = new OLNSPGroupMember();
				members[i].fromSPWaiterModel(contacts.get(i));
			}
		}
	}
}
