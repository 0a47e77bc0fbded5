/*
 * Converts the user's units to and from a list of ExtendedEntry models. Units live in parallel
 * arrays indexed alike, with each unit's binary payload kept in a file rather than in memory.
 * Vehicle links travel as a comma-separated vehicle uuid list on each entry; fromListMyUnitModel
 * regroups them into one OLNMyVehicleUnits per vehicle, and toListMyUnitModel rebuilds each unit's
 * list by scanning those records.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import com.app.model.ExtendedEntry;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.StaticUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class OLNMyUnits {
	/**
	 * unitIdxs, unitAttrs and unitBinaryDataFilePaths share indexes: element i of each describes
	 * the same unit.
	 */
	public OLNUnitIdx[] unitIdxs = new OLNUnitIdx[0];
	public int[] unitAttrs = new int[0]; // 不包括二进制数据。
	public String[] unitBinaryDataFilePaths = new String[0];	// 与unitAttrs对应，共同组成元素数据。此处存储的是文件路径。
	
	public OLNMyVehicleUnits[] unitVehicleInfos = new OLNMyVehicleUnits[0];	// 设备与车辆的关系。
	
	
	
	public OLNMyUnits(){
	}
	
	
	public List<ExtendedEntry> toListMyUnitModel(){
		
		List<ExtendedEntry> ret = new ArrayList<ExtendedEntry>();
		
		
		if(unitIdxs == null || unitIdxs.length == 0)
			return ret;
		
		
		for(int i=0, size=unitIdxs.length; i<size; ++i){
			ExtendedEntry tmp_obj = new ExtendedEntry();
			
			
			// Assumes unitAttrs and unitBinaryDataFilePaths are at least as long as unitIdxs.
			tmp_obj.setSize(unitAttrs[i]);
			tmp_obj.setBytes(StaticUtil.readFile(unitBinaryDataFilePaths[i]));	// 这里有大量的磁盘交互。
			
			
			unitIdxs[i].toBaseUnitModel(tmp_obj);
			
			
			// 以逗号分隔的车辆uuid列表。
			String tmp_vehicleIds = "";
			// Every vehicle record is scanned for each unit; a unit on vehicles A and B yields
			// "A,B" in record order.
			if(unitVehicleInfos != null){
				for(int j=0; j<unitVehicleInfos.length; ++j){
					OLNMyVehicleUnits tmp_info_obj = unitVehicleInfos[j];
					if(tmp_info_obj.hasUnit(unitIdxs[i].uuid)){
						if(tmp_vehicleIds.length() != 0){
							tmp_vehicleIds = tmp_vehicleIds + ",";
						}
						tmp_vehicleIds = tmp_vehicleIds + OLMgrCtrl.GetCtrl().GetUuidToString(tmp_info_obj.vehicleUuid);
					}
				}
			}
			tmp_obj.setViewSize(tmp_vehicleIds);
			
			
			ret.add(tmp_obj);
		}
		
		
		return ret;
	}
	
	
	/**
	 * Replaces all arrays. Each payload is written to a new temporary file whose name is based on
	 * the current milliseconds and the entry's index in the list.
	 */
	public void fromListMyUnitModel(List<ExtendedEntry> data){
		if(data == null)
			return;
		
		
		int size = data.size();
		
		
		unitIdxs = new OLNUnitIdx[size];
		unitAttrs = new int[size];
		unitBinaryDataFilePaths = new String[size];
		
		HashMap<String, ArrayList<String>> vehicle_tmp_map = new HashMap<String, ArrayList<String>>();
		
		
		for(int i=0; i<size; ++i){
			
			ExtendedEntry tmp_obj = data.get(i);
			
			unitIdxs[i] = new OLNUnitIdx();
			unitIdxs[i].fromBaseUnitModel(tmp_obj);
			
			// A null size becomes 0.
			unitAttrs[i] = tmp_obj.getSize() == null ? 0 : tmp_obj.getSize();
			
			
			// Each payload goes to a fresh file, so repeated calls do not overwrite earlier files
			// but leave them behind.
			unitBinaryDataFilePaths[i] = StaticUtil.createCurTmpFilePath(OLMgrCtrl.GetCtrl().mCtx, "unitFile" + System.currentTimeMillis() + "_" + i);
			StaticUtil.writeFile(unitBinaryDataFilePaths[i], tmp_obj.getBytes());	// 这里有大量的磁盘交互。
			
			
			String vehicleIds = tmp_obj.getViewSize();
			if(vehicleIds != null && vehicleIds.length() != 0){
				String[] vehicle_split = vehicleIds.split(",");
				
				
				for(int k=0; vehicle_split != null && k<vehicle_split.length; ++k){
					// Builds vehicle id to unit entry ids; a vehicle id listed twice for one unit
					// adds that unit twice.
					if(vehicle_tmp_map.containsKey(vehicle_split[k])){
						vehicle_tmp_map.get(vehicle_split[k]).add(tmp_obj.getEntryId());	// 设备-车辆映射关系。
					}else{
						ArrayList<String> unit_uuid_list = new ArrayList<String>();
						unit_uuid_list.add(tmp_obj.getEntryId());
						vehicle_tmp_map.put(vehicle_split[k], unit_uuid_list);
					}
				}
			}
		}
		
		
		// HashMap iteration order decides the order of unitVehicleInfos, not the input order.
		unitVehicleInfos = new OLNMyVehicleUnits[vehicle_tmp_map.size()];
		
		
		int index = 0;
		Set<String> key_set = vehicle_tmp_map.keySet();	// 每个key代表一辆车。
		for(String tmp_key_str : key_set){
			ArrayList<String> tmp_unit_uuid_list = vehicle_tmp_map.get(tmp_key_str);
			
			unitVehicleInfos[index] = new OLNMyVehicleUnits();
			unitVehicleInfos[index].vehicleUuid = OLMgrCtrl.GetCtrl().GetUuidFromString(tmp_key_str);
			
			unitVehicleInfos[index].unitUuids = new OLUuid[tmp_unit_uuid_list.size()];
			for(int m=0; m<tmp_unit_uuid_list.size(); ++m){
				unitVehicleInfos[index].unitUuids[m] = OLMgrCtrl.GetCtrl().GetUuidFromString(tmp_unit_uuid_list.get(m));
			}
			++index;
		}
	}
}
