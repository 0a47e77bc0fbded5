/*
 * Resolves street addresses for tours one at a time through the Baidu reverse geocoder.
 * resolveNextAddress picks a tour that still lacks a begin or end address and submits its
 * coordinates. onGetReverseGeoCodeResult stores the answer in the host's tourData and drMgr, then
 * starts the next lookup. pendingTourId and isBeginPoint carry the request across that
 * asynchronous round trip, so only one lookup is outstanding at a time.
 */
package rocket.vehiclemgr.android.ui_activity;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;

import rocket.vehiclemgr.android.CommonUtil;

class GeoAddressListener implements OnGetGeoCoderResultListener {
	final TourListFragment host;

	/**
	 * Non-null while a lookup is outstanding; resolveNextAddress does nothing until the result
	 * handler clears it.
	 */
	private OLUuid pendingTourId;
	private boolean isBeginPoint;

	GeoAddressListener(TourListFragment host) {
		this.host = host;
		pendingTourId = null;
		isBeginPoint = true;
	}

	void resolveNextAddress() {
		try {
			if (pendingTourId == null) {
				// The search starts with the side named by isBeginPoint; if no tour lacks that
				// side, it falls back to the other side and flips isBeginPoint to match.
				if (isBeginPoint) {
					pendingTourId = host.tourData.findTourWithoutBeginAddress();
					if (pendingTourId == null) {
						pendingTourId = host.tourData.findTourWithoutEndAddress();
						isBeginPoint = false;
					}
				} else {
					pendingTourId = host.tourData.findTourWithoutEndAddress();
					if (pendingTourId == null) {
						pendingTourId = host.tourData.findTourWithoutBeginAddress();
						isBeginPoint = true;
					}
				}
				if (pendingTourId != null) {
					OLTourSample tour = host.tourData.findSample(pendingTourId);
					LatLng pt;
					if (isBeginPoint) {
						// Stored positions are divided by 100000.0 and passed to the offset
						// helpers y first, then x, which yields the latitude and longitude handed
						// to the geocoder.
						double longitude =  CommonUtil.offsetLongitude(tour.beginPos.y / 100000.0, tour.beginPos.x /100000.0);
						double latitude = CommonUtil.offsetLatitude(tour.beginPos.y / 100000.0, tour.beginPos.x / 100000.0);
						pt = new LatLng(latitude, longitude);
					} else {
						double longitude =  CommonUtil.offsetLongitude(tour.endPos.y / 100000.0, tour.endPos.x / 100000.0);
						double latitude =  CommonUtil.offsetLatitude(tour.endPos.y / 100000.0, tour.endPos.x / 100000.0);
						pt = new LatLng(latitude, longitude);
					}
					// The geocoder is queried only when isUsLocale returns 0, the same condition
					// under which the host creates geoCoder.
					if (CommonUtil.isUsLocale(host.activity) == 0) {
						host.geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(pt));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult rsl) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult rsl) {
		try {
			String address = "";
			// A null or failed result still stores an empty string for that tour rather than
			// skipping it.
			if (rsl != null && rsl.error == SearchResult.ERRORNO.NO_ERROR) {
				address = rsl.getAddress();
			}
			if (isBeginPoint) {
				host.tourData.setBeginAddress(pendingTourId, address);
				host.drMgr.putBeginAddr(pendingTourId, address);
			} else {
				host.tourData.setEndAddress(pendingTourId, address);
				OLTourSample sample = host.tourData.findSample(pendingTourId);
				host.drMgr.putEndAddr(pendingTourId, address, sample.endPos.x, sample.endPos.y);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This runs even if storing threw. Flipping isBeginPoint makes the next call try the other
		// side first, and clearing pendingTourId lets resolveNextAddress issue a new request.
		isBeginPoint = !isBeginPoint;
		pendingTourId = null;
		host.adapter.notifyDataSetChanged();
		resolveNextAddress();
	}
}
