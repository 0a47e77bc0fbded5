/*
 * Holds the tours of one calendar day, newest first, in three index-aligned lists: the samples,
 * their begin-address texts and their end-address texts. The constructor seeds the day with one
 * sample. addSample accepts later samples only if they fall on the same day and inserts each at
 * its sorted position in all three lists. Address entries start as a lookup result or empty text
 * and can be replaced later through setBeginAddress and setEndAddress. A null entry is what the
 * findTourWithout methods report as still lacking an address.
 */
package rocket.vehiclemgr.android.ui_activity;

import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

import java.util.ArrayList;
import java.util.Date;

class DayTourGroup {
	/**
	 * Sorted by beginTime, descending. Index i here matches index i in both address lists.
	 */
	private ArrayList<OLTourSample> samples;
	/**
	 * A null entry shows the searching text and an empty one shows the no-data text (see
	 * getBeginAddress).
	 */
	private ArrayList<String> beginAddresses;
	private ArrayList<String> endAddresses;
	final TourListFragment host;
	
	DayTourGroup(TourListFragment host, OLTourSample firstSample){
		this.host = host;
		samples = new ArrayList<OLTourSample>();
		beginAddresses = new ArrayList<String>();
		endAddresses = new ArrayList<String>();
		samples.add(firstSample);
		// Each sample gets exactly one entry in each address list so the indexes stay aligned. An
		// invalid address is stored as empty text, not null.
		if(firstSample.isBeginAddrValid())
			beginAddresses.add(host.drMgr.getBeginAddr(firstSample.tourId));
		else
			beginAddresses.add("");
		if(firstSample.isEndAddrValid()){
			// A missing end position is passed to the lookup as 0,0.
			int endAddrPosX = firstSample.endPos == null ? 0 : firstSample.endPos.x;
			int endAddrPosY = firstSample.endPos == null ? 0 : firstSample.endPos.y;
			endAddresses.add(host.drMgr.getEndAddr(firstSample.tourId, endAddrPosX, endAddrPosY));
		}
		else
			endAddresses.add("");
	}
	String getBeginTimeText(){
		OLTourSample sample = samples.get(0);
		return host.dateFormat.format(sample.beginTime);
	}
	
	String getSampleCountText(){
		return Integer.toString(samples.size());
	}

	
	Date getBeginTime(){
		return samples.get(0).beginTime;
	}
	
	/**
	 * Returns false and leaves every list untouched when the sample falls on another calendar day,
	 * so the caller can try another group or start a new one.
	 */
	boolean addSample(OLTourSample sample){
		boolean added = false;
		if(samples != null && samples.size() > 0){
			OLTourSample firstSample = samples.get(0);
			// Compares year, month and day of month through the deprecated Date getters, in the
			// default time zone. Time of day is ignored.
			if(firstSample.beginTime.getYear() == sample.beginTime.getYear() && firstSample.beginTime.getMonth() == sample.beginTime.getMonth() &&firstSample.beginTime.getDate() == sample.beginTime.getDate()){
				// Inserts before the first sample that began earlier. For example, with 10:00 and
				// 08:00 stored, 09:00 goes to index 1. A sample no later than all others goes to
				// the end, after any equal times.
				int index = samples.size();
				for(int i = 0; i < samples.size(); i++)
					if(samples.get(i).beginTime.getTime() < sample.beginTime.getTime()){
						index = i;
						break;
					}
				// The same index is used in both address lists below so all three lists stay
				// aligned.
				samples.add(index, sample);
				if(sample.isBeginAddrValid())
					beginAddresses.add(index, host.drMgr.getBeginAddr(sample.tourId));
				else
					beginAddresses.add(index, "");
				if(sample.isEndAddrValid()){
					int endAddrPosX = sample.endPos == null ? 0 : sample.endPos.x;
					int endAddrPosY = sample.endPos == null ? 0 : sample.endPos.y;
					endAddresses.add(index, host.drMgr.getEndAddr(sample.tourId, endAddrPosX, endAddrPosY));
				}
				else
					endAddresses.add(index, "");
				added = true;
			}
				
		}
		return added;
	}
	
	int getSampleCount(){
		return samples.size();
	}
	String getTimeRangeText(int sampleIndex){
		OLTourSample sample = samples.get(sampleIndex);
		return String.format("%s~%s", host.timeFormat.format(sample.beginTime), host.timeFormat.format(sample.endTime));
	}
	String getDurationText(int sampleIndex){
		OLTourSample sample = samples.get(sampleIndex);
		// Total seconds are split into hours, minutes and seconds. For example, 3725 gives 1, 2
		// and 5, shown as hours and minutes only, so seconds drop out once an hour is reached.
		int diff = sample.driveTime + sample.idlingTime;
		int hours = diff / 3600;
		int minutes = diff % 3600 / 60;
		int seconds = (sample.driveTime + sample.idlingTime) % 60;
		if(hours == 0){
			if(minutes == 0)
				return String.format("%d%s", seconds, CommonUtil.getString(host.activity, R.string.Second));
			else
				return String.format("%d%s %d%s", minutes, CommonUtil.getString(host.activity, R.string.Minite), seconds, CommonUtil.getString(host.activity, R.string.Second));
		}
		else
			return String.format("%d%s %d%s", hours, CommonUtil.getString(host.activity, R.string.Hour), minutes, CommonUtil.getString(host.activity, R.string.Minite));
	}
	String getDistanceText(int sampleIndex){
		OLTourSample sample = samples.get(sampleIndex);
		String dist;
		int driveDistance = sample.driveDistance;
		// Divides by 1000 and keeps two truncated decimals. For example, 12345 gives 12 and 34,
		// shown as 12.34. 12045 gives fraction 4, which the branch below pads to 12.04.
		int integerPart = driveDistance / 1000;
		int fractionPart = driveDistance % 1000 / 10;
		if(fractionPart < 10)
			dist = String.format("%d.%d%d", integerPart, 0, fractionPart);
		else
			dist = String.format("%d.%2d", integerPart, fractionPart);
		return dist;
	}
	String getGasCostText(int sampleIndex){
		OLTourSample sample = samples.get(sampleIndex);
		// Cost is total fuel times price, split into a whole part and truncated hundredths. For
		// example, 12.345 gives 12 and 34.
		int integerPartGasCost = (int)((sample.driveFuel + sample.idlingFuel) * sample.fuelPrice);
		int fractionPartGasCost = (int)(((sample.driveFuel + sample.idlingFuel) * sample.fuelPrice - integerPartGasCost) * 100);
		return String.format(CommonUtil.getString(host.activity, R.string.VMDRTourGasSpendStat), integerPartGasCost, fractionPartGasCost);
	}
	String getGasUseText(int sampleIndex){
		OLTourSample sample = samples.get(sampleIndex);
		int integerPartGasUse = (int)(sample.driveFuel + sample.idlingFuel);
		int fractionPartGasUse = (int)((sample.driveFuel + sample.idlingFuel - integerPartGasUse) * 100);
		return String.format(CommonUtil.getString(host.activity, R.string.VMDRTourGasUseStat), integerPartGasUse, fractionPartGasUse);
	}
	
	String getGasPerKmText(int sampleIndex){
		OLTourSample sample = samples.get(sampleIndex);
		int integerPartGasPerKm = 0;
		int fractionPartGasPerKm = 0;
		if(sample.driveDistance != 0){
			// Total fuel per unit of distance, times 100000, split into a whole part and truncated
			// hundredths. Zero distance leaves both parts at 0.
			float gasPerKm = (sample.driveFuel + sample.idlingFuel) / sample.driveDistance;
			float gasPerHundredKm = gasPerKm * 100000.0F;
			integerPartGasPerKm = (int)gasPerHundredKm;
			fractionPartGasPerKm = (int)((gasPerHundredKm - integerPartGasPerKm) * 100.0F);
		}
		return String.format(CommonUtil.getString(host.activity, R.string.VMDRTourGasStat), integerPartGasPerKm, fractionPartGasPerKm);
	}
	
	String getBeginAddress(int sampleIndex){
		String beginAddr = beginAddresses.get(sampleIndex);
		// Any stored address other than null or empty text is returned as it is.
		if(beginAddr == null)
			beginAddr = CommonUtil.getString(host.activity, R.string.VMDRAddressSearching);
		else if(beginAddr.length() == 0)
			beginAddr = CommonUtil.getString(host.activity, R.string.VMDRAddressNoData);
		return beginAddr;
	}
	
	String getEndAddress(int sampleIndex){
		String endAddr = endAddresses.get(sampleIndex);
		if(endAddr == null)
			endAddr = CommonUtil.getString(host.activity, R.string.VMDRAddressSearching);
		else if(endAddr.length() == 0)
			endAddr = CommonUtil.getString(host.activity, R.string.VMDRAddressNoData);
		return endAddr;
	}
	
	/**
	 * Updates only the first sample with this tour id and reports whether this group holds it.
	 */
	boolean setBeginAddress(OLUuid tourId, String addr){
		boolean found = false;
		for(int i = 0; i < samples.size(); i++)
			if(samples.get(i).tourId.IsEqual(tourId)){
				beginAddresses.set(i, addr);
				found = true;
				break;
			}
		return found;
	}
	
	boolean setEndAddress(OLUuid tourId, String addr){
		boolean found = false;
		for(int i = 0; i < samples.size(); i++)
			if(samples.get(i).tourId.IsEqual(tourId)){
				endAddresses.set(i, addr);
				found = true;
				break;
			}
		return found;
	}
	
	OLTourSample getSample(int sampleIndex){
		return samples.get(sampleIndex);
	}
	
	OLTourSample findSample(OLUuid tourId){
		for(int i = 0; i < samples.size(); i++){
			OLTourSample sample = samples.get(i);			
			if(sample.tourId.IsEqual(tourId))
				return sample;
		}
		return null;
	}
	
	/**
	 * Returns the tour of the first null begin address in list order. Returns null once every
	 * entry is set, including entries set to empty text.
	 */
	OLUuid findTourWithoutBeginAddress(){
		int i = 0;
		while(i < beginAddresses.size() && beginAddresses.get(i) != null)
			i++;
		return i == beginAddresses.size() ? null : samples.get(i).tourId;
	}
	
	OLUuid findTourWithoutEndAddress(){
		int i = 0;
		while(i < endAddresses.size() && endAddresses.get(i) != null)
			i++;
		return i == endAddresses.size() ? null : samples.get(i).tourId;
	}
}
