/*
 * Lays out day groups of tours as one flat list of rows: each group takes a header row followed by
 * one row per sample, and the newest day comes first. Row-based getters map a row to its group and
 * sample through groupIndexOf and sampleIndexOf, then call that group's text getters. addSample,
 * the address setters and the finders walk the groups in order and stop at the first group that
 * accepts or holds the tour.
 */
package rocket.vehiclemgr.android.ui_activity;

import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;

import java.util.ArrayList;

class TourGroupList{
	/**
	 * Sorted by first beginTime, descending. Each group's first sample is its latest tour.
	 */
	private ArrayList<DayTourGroup> groups;
	final TourListFragment host;
	
	TourGroupList(TourListFragment host){
		this.host = host;
		groups = new ArrayList<DayTourGroup>();
	}
	
	int getSampleCount(){
		int cnt = 0;
		for(int i = 0; i < groups.size(); i++)
			cnt += groups.get(i).getSampleCount();
		return cnt;
	}
	
	/**
	 * One header per group plus all samples. For example, groups of 2 and 3 samples give 7 rows.
	 */
	int getRowCount(){
		int cnt = groups.size();
		for(int i = 0; i < groups.size(); i++)
			cnt += groups.get(i).getSampleCount();
		return cnt;
	}
	
	// 0: date header row, 1: tour row
	int getRowType(int row){
		int sampleIndex = sampleIndexOf(row);
		return sampleIndex == -1 ? 0 : 1;
	}
	/**
	 * Works for a header row or a sample row, because groupIndexOf covers both.
	 */
	String getGroupTitle(int row){
		int groupIndex = groupIndexOf(row);
		DayTourGroup group = groups.get(groupIndex);
		return group.getBeginTimeText();
	}
	String getGroupCountText(int row){
		int groupIndex = groupIndexOf(row);
		DayTourGroup group = groups.get(groupIndex);
		return group.getSampleCountText();
	}
	void addSample(OLTourSample sample){
		boolean added = false;
		// Offers the sample to each group in turn until one accepts it by calendar day.
		for(int i = 0; i < groups.size() && !added; i++){
			DayTourGroup group = groups.get(i);
			added = group.addSample(sample);
		}
		if(!added){ // 没有时间相同的天的组
			DayTourGroup newGroup = new DayTourGroup(host, sample);
			int index = groups.size();
			// The new day goes before the first group whose latest tour began earlier, which keeps
			// the newest days first. If no group began earlier, it is appended.
			for(int i = 0; i < groups.size(); i++)
				if(groups.get(i).getBeginTime().getTime() < sample.beginTime.getTime()){
					index = i;
					break;
				}
			groups.add(index, newGroup);
		}
	}

	String getRowTimeRange(int row){
		int groupIndex = groupIndexOf(row);
		// Expects a sample row, because a header row gives sample index -1.
		int sampleIndex = sampleIndexOf(row);
		DayTourGroup group = groups.get(groupIndex);
		return group.getTimeRangeText(sampleIndex);
	}
	
	String getRowDuration(int row){
		int groupIndex = groupIndexOf(row);
		int sampleIndex = sampleIndexOf(row);
		DayTourGroup group = groups.get(groupIndex);
		return group.getDurationText(sampleIndex);
	}
	
	String getRowDistance(int row){
		int groupIndex = groupIndexOf(row);
		int sampleIndex = sampleIndexOf(row);
		DayTourGroup group = groups.get(groupIndex);
		return group.getDistanceText(sampleIndex);
	}

	String getRowGasCost(int row){
		int groupIndex = groupIndexOf(row);
		int sampleIndex = sampleIndexOf(row);
		DayTourGroup group = groups.get(groupIndex);
		return group.getGasCostText(sampleIndex);
	}
	
	String getRowGasUse(int row){
		int groupIndex = groupIndexOf(row);
		int sampleIndex = sampleIndexOf(row);
		DayTourGroup group = groups.get(groupIndex);
		return group.getGasUseText(sampleIndex);
	}
	
	String getRowGasPerKm(int row){
		int groupIndex = groupIndexOf(row);
		int sampleIndex = sampleIndexOf(row);
		DayTourGroup group = groups.get(groupIndex);
		return group.getGasPerKmText(sampleIndex);
	}
	
	String getRowBeginAddress(int row){
		int groupIndex = groupIndexOf(row);
		int sampleIndex = sampleIndexOf(row);
		DayTourGroup group = groups.get(groupIndex);
		return group.getBeginAddress(sampleIndex);
	}
	
	String getRowEndAddress(int row){
		int groupIndex = groupIndexOf(row);
		int sampleIndex = sampleIndexOf(row);
		DayTourGroup group = groups.get(groupIndex);
		return group.getEndAddress(sampleIndex);
	}
	
	void clear(){
		if(groups != null && groups.size() > 0)
			groups.clear();
	}
	void setBeginAddress(OLUuid tourId, String addr){
		int groupIndex = 0;
		boolean found = false;
		// Stops after the first group that holds the tour. If no group holds it, the address is
		// dropped.
		while(groupIndex < groups.size() && !found){
			DayTourGroup group = groups.get(groupIndex);
			found = group.setBeginAddress(tourId, addr);
			groupIndex++;
		}
	}
	void setEndAddress(OLUuid tourId, String addr){
		int groupIndex = 0;
		boolean found = false;
		while(groupIndex < groups.size() && !found){
			DayTourGroup group = groups.get(groupIndex);
			found = group.setEndAddress(tourId, addr);
			groupIndex++;
		}
	}
	OLTourSample getSample(int row){
		int groupIndex = groupIndexOf(row);
		int sampleIndex = sampleIndexOf(row);
		DayTourGroup group = groups.get(groupIndex);
		return group.getSample(sampleIndex);
	}
	
	OLTourSample findSample(OLUuid tourId){
		int groupIndex = 0;
		OLTourSample sample = null; 
		while(groupIndex < groups.size() && sample == null){
			DayTourGroup group = groups.get(groupIndex);
			sample = group.findSample(tourId);
			groupIndex++;
		}
		return sample;
	}
	
	
	/**
	 * Scans groups in row order and returns the first tour still lacking a begin address in
	 * display order, or null when none lacks one.
	 */
	OLUuid findTourWithoutBeginAddress(){
		int groupIndex = 0;
		OLUuid tourId = null;
		while(groupIndex < groups.size() && tourId == null){
			DayTourGroup group = groups.get(groupIndex);
			tourId = group.findTourWithoutBeginAddress();
			groupIndex ++;
		}
		return tourId;
	}
	
	OLUuid findTourWithoutEndAddress(){
		int groupIndex = 0;
		OLUuid tourId = null;
		while(groupIndex < groups.size() && tourId == null){
			DayTourGroup group = groups.get(groupIndex);
			tourId = group.findTourWithoutEndAddress();
			groupIndex ++;
		}
		return tourId; 
	}
	
	// each group takes one header row followed by its sample rows
	private int groupIndexOf(int row){
		int groupIndex = 0;
		int rowIndex = 0;
		while(groupIndex < groups.size()){
			DayTourGroup group = groups.get(groupIndex);
			// A group covers rows rowIndex (its header) through rowIndex + sampleCount. For
			// example, with groups of 2 and 3 samples, row 5 is past rows 0 to 2, so rowIndex
			// becomes 3 and row 5 falls in group 1. A row past the end yields groups.size().
			if(row >= rowIndex && row <= rowIndex + group.getSampleCount())
				break;
			else{
				rowIndex += 1 + group.getSampleCount();
				groupIndex++;
			}
		}
		return groupIndex;
	}
	
	// row为0, 返回-1
	// 当row为1 - sampleCount(i.e.[first group.begintime])时候返回[0, first group.sampleCount - 1], 因此Adapter在bindView时如果sampleIndex == -1要显示时间
	private int sampleIndexOf(int row){
		int groupIndex = 0;
		int rowIndex = 0;
		while(groupIndex < groups.size()){
			DayTourGroup group = groups.get(groupIndex);
			if(row == rowIndex)
				return -1;
			// Uses the same ranges as groupIndexOf. For example, row 5 with groups of 2 and 3
			// gives 5 - 3 - 1 = 1, the second sample of group 1.
			if(row >= rowIndex && row <= rowIndex + group.getSampleCount())
				return (row - rowIndex - 1);
			else{
				rowIndex += 1 + group.getSampleCount();
				groupIndex++;
			}
		}
		// Rows past the last group also give -1, so getRowType reports them as headers.
		return -1;
	}
	
	
}
