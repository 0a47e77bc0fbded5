/*
 * Fills in missing begin and end addresses for the activity's tour list by reverse geocoding each
 * tour's stored position on a background thread. Each pass of run() asks pickNextTourId for a
 * tour, turns the chosen position into latitude and longitude, and writes the first address found
 * to both tourList and drMgr. It then posts message 1 to the activity's handler. When no tour is
 * pending, the loop sleeps 500 ms. Setting stopRequested ends the loop at the start of the next
 * pass.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;

import java.io.IOException;
import java.util.List;

class GeocodeThread
extends Thread
{
	Geocoder geocoder;
	private boolean useBeginPos;
	private OLUuid currentId;
	final VMActivityDRSearchTourGoogle activity;
	private boolean firstRun;
	/**
	 * Read only at the top of each loop pass, so a geocode request already under way finishes
	 * before the thread exits.
	 */
	boolean stopRequested;

	GeocodeThread(VMActivityDRSearchTourGoogle vmactivitydrsearchtourgoogle) {
		super();
		geocoder = null;
		useBeginPos = true;
		currentId = null;
		activity = vmactivitydrsearchtourgoogle;
		firstRun = true;
		stopRequested = false;
	}

	/**
	 * The first call prefers a tour without a begin address and falls back to one without an end
	 * address. Later calls flip sides each time, so begin and end lookups interleave. useBeginPos
	 * tells run() which position and setters belong to currentId.
	 */
	private void pickNextTourId() {
		if(firstRun) {
			currentId = activity.tourList.nextTourWithoutBeginAddr();
			if(currentId == null) {
				currentId = activity.tourList.nextTourWithoutEndAddr();
				useBeginPos = false;
			} else {
				useBeginPos = true;
			}
			firstRun = false;
		} else if(useBeginPos) {
			currentId = activity.tourList.nextTourWithoutEndAddr();
			useBeginPos = false;
		} else {
			currentId = activity.tourList.nextTourWithoutBeginAddr();
			useBeginPos = true;
		}
	}

	public void run() {
		super.run();
		Looper.prepare();
		geocoder = new Geocoder(activity);
		do {
			if(stopRequested) {
				break;
			}
			pickNextTourId();
			if(currentId != null) {
				OLTourSample oltoursample = activity.tourList.findSample(currentId);
				double d;
				double d1;
				if(useBeginPos) {
					// x is passed as longitude and y as latitude, because getFromLocation takes
					// latitude first. Dividing by 100000 turns a stored 3912345 into 39.12345.
					d1 = oltoursample.beginPos.x / 100000D;
					d = oltoursample.beginPos.y / 100000D;
				} else {
					d1 = oltoursample.endPos.x / 100000D;
					d = oltoursample.endPos.y / 100000D;
				}
				try {
					List<Address> list = geocoder.getFromLocation(d, d1, 1);
					if(list != null && list.size() > 0) {
						Address address = list.get(0);
						// The first address line is used only when getMaxAddressLineIndex is above
						// 0; otherwise the text starts with ", locality".
						String s = String.format("%s, %s, %s",
							address.getMaxAddressLineIndex() <= 0 ?
									"" : address.getAddressLine(0), address
									.getLocality(), address.getCountryName());
						if(useBeginPos) {
							activity.tourList.setBeginAddress(currentId, s);
							activity.drMgr.putBeginAddr(currentId, s);
						} else {
							activity.tourList.setEndAddress(currentId, s);
							// Only the end address is stored together with its raw coordinates.
							activity.drMgr.putEndAddr(currentId,
									s, oltoursample.endPos.x,
									oltoursample.endPos.y);
						}
						activity.handler.obtainMessage(1, null).sendToTarget();
					}
				} catch(IOException ioexception) {
					// A failed lookup sets no address and the loop carries on.
					ioexception.printStackTrace();
				}
			} else {
				try {
					Thread.sleep(500L);
				} catch(Exception exception) {
				}
			}
		} while(true);
	}


}
