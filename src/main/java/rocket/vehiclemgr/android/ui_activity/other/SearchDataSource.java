package rocket.vehiclemgr.android.ui_activity.other;

import android.os.Parcelable;

import com.syrozo.obd_logic_frame.IOLSearchDelegate;

import java.util.Date;

/**
 * Paged search over cached results. State codes used by the implementations: 0 idle, 1 loading, 2
 * finished. A result code of 5 sets state 4 for units and state 3 for skins.
 */
public interface SearchDataSource {

	/**
	 * Does list items contain pictures?
	 * @return True if items contain pictures else false.
	 */
	boolean hasPics();
	
	/**
	 * Total count of items in the current vehicle.
	 * @return Total count of items in the current vehicle.
	 */
	int getTotalCount();
	
	/**
	 * Get sort kind of current search results.
	 * @return Sort kind of current search results.
	 */
	int getSortKind();
	
	/**
	 * Get count of already cached search results.
	 * @return Count of already cached search results.
	 */
	int getResultCount();
	
	/**
	 * Get item picture path on phone.
	 * @param idx Query item index.
	 * @return Item picture path on phone.
	 */
	String getPicPath(int idx);
	
	/**
	 * Get item title.
	 * @param idx Query item index.
	 * @return Item title.
	 */
	String getTitle(int idx);
	
	/**
	 * Get item description.
	 * @param idx Query item index.
	 * @return Item description.
	 */
	String getDesc(int idx);
	
	/**
	 * Get item vehicle type.
	 * @param idx Query item index.
	 * @return Item vehicle type.
	 */
	String getVehicleType(int idx);

	/**
	 * Return the index info of an item.
	 * @param idx Query item index.
	 * @return Parcelable The item's index info, e.g. an OLDiagUnitIdxInfo or OLVISkinIdxInfo.
	 */
	Parcelable getItemParcel(int idx);
	
	/**
	 * Whether item has been used by current vehicle.
	 * @param idx Query item index.
	 * @return Whether item has been used by current vehicle.
	 */
	boolean isUsed(int idx);
	
	/**
	 * Start a new search, clearing the cached results.
	 * @param inSortKind Sort kind of search results.
	 * @param inBatchCnt Max items count of results for once time search.
	 * @param inDelegate Receiver of search events, can be null.
	 * @return Whether begin search successful.
	 */
	boolean beginSearch(int inSortKind, int inBatchCnt, IOLSearchDelegate inDelegate);
	
	/**
	 * Continue to search next batch results.
	 * @return Whether begin next search successful.
	 */
	boolean nextSearch();
	
	/**
	 * End the current search and drop the event receiver.
	 */
	void endSearch();
	
	/**
	 * Get date of last search.
	 * @return Date of last search.
	 */
	Date getLastSearchTime();
	
	/**
	 * Whether search manager is loading items.
	 * @return Whether search manager is loading items.
	 */
	boolean isLoading();
	
	/**
	 * Whether search manager has been idle.
	 * @return Whether search manager has been idle.
	 */
	boolean isIdle();
	
	/**
	 * Whether searching action is finished.
	 * @return Whether searching action is finished.
	 */
	boolean isFinished();
	
	/**
	 * Download count of the item at idx.
	 */
	int getDownloadCount(int idx);
	
	/**
	 * Owner name of the item at idx. Empty means no publisher is shown.
	 */
	String getOwnerName(int idx);
}
