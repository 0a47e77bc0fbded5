/*
 * Fetches missing tour addresses by reverse geocoding, one request at a time. requestNextAddress
 * asks tourGroups for a tour whose begin or end address entry is null and sends its coordinates to
 * activity.geoCoder. onGetReverseGeoCodeResult stores the answer in tourGroups and drMgr,
 * refreshes the list, clears currentTourId and then starts the next request; the order matters,
 * because a non-null currentTourId marks an outstanding request and blocks new ones.
 * searchingBegin records which end of the tour the request is for.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;

class ReverseGeoCodeListener implements OnGetGeoCoderResultListener
{
	final VMActivityDRSearchTour activity;
	// 正在搜索起点或是终点地址
	private boolean searchingBegin;
	// 当前正在搜索的tourId
	private OLUuid currentTourId;

	ReverseGeoCodeListener(VMActivityDRSearchTour act) {
		this.activity = act;
		this.searchingBegin = true;
		this.currentTourId = null;
	}

	// 发起下一个查询请求
	void requestNextAddress()
	{
		// Does nothing while a request is outstanding, so repeated calls never overlap lookups.
		if (currentTourId == null)
		{
			// 没有正在进行的查询请求
			if (searchingBegin)
			{
				currentTourId = activity.tourGroups.nextMissingBeginAddressId();
				if (currentTourId == null)
				{
					searchingBegin = false;
					currentTourId = activity.tourGroups.nextMissingEndAddressId();
				}
			}
			else
			{
				currentTourId = activity.tourGroups.nextMissingEndAddressId();
				if (currentTourId == null)
				{
					searchingBegin = true;
					currentTourId = activity.tourGroups.nextMissingBeginAddressId();
				}
			}

			if (currentTourId != null)
			{
				OLTourSample sample = activity.tourGroups.findSample(currentTourId);
				if (searchingBegin)
				{
					// Positions are integers scaled by 100000, with y given first to the offset
					// helpers. For example, 11640000 becomes 116.4.
					double longitude = rocket.vehiclemgr.android.CommonUtil.offsetLongitude(sample.beginPos.y / 100000.0, sample.beginPos.x / 100000.0);
					double latitude = rocket.vehiclemgr.android.CommonUtil.offsetLatitude(sample.beginPos.y / 100000.0, sample.beginPos.x / 100000.0);
					LatLng point = new LatLng(latitude, longitude);

					// The request is sent only when isUsLocale gives 0, as the geocoder exists only
					// then. Otherwise currentTourId stays set and no further request is ever started.
					if (rocket.vehiclemgr.android.CommonUtil.isUsLocale(activity) == 0)
					{
						activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
					}
				}
				else
				{
					double longitude = rocket.vehiclemgr.android.CommonUtil.offsetLongitude(sample.endPos.y / 100000.0, sample.endPos.x / 100000.0);
					double latitude = rocket.vehiclemgr.android.CommonUtil.offsetLatitude(sample.endPos.y / 100000.0, sample.endPos.x / 100000.0);
					LatLng point = new LatLng(latitude, longitude);

					if (rocket.vehiclemgr.android.CommonUtil.isUsLocale(activity) == 0)
					{
						activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
					}
				}
			}
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult)
	{
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult)
	{
		// A null or failed result stores an empty string. That shows the no-data text and, not
		// being null, is never requested again.
		String addr = "";
		if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
			addr = reverseGeoCodeResult.getAddress();
		}

		// The id and side come from this listener's state, so each result is taken as the answer
		// to the one outstanding request.
		if (searchingBegin) {
			activity.tourGroups.setBeginAddress(currentTourId, addr);
			activity.drMgr.putBeginAddr(currentTourId, addr);
		} else {
			activity.tourGroups.setEndAddress(currentTourId, addr);
			OLTourSample sample = activity.tourGroups.findSample(currentTourId);
			activity.drMgr.putEndAddr(currentTourId, addr, sample.endPos.x, sample.endPos.y);
		}
		// 切换起点或终点
		searchingBegin = !searchingBegin;

		// 搜索完成
		currentTourId = null;
		// 显示数据
		activity.adapter.notifyDataSetChanged();
		// 发起下一个请求，如果有的话
		requestNextAddress();
	}
}
