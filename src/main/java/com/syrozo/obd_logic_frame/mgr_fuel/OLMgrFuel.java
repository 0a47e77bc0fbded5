/*
 * Exposes the native fuel logic to Java: monitor items, per-tour fuel figures, async searches for
 * samples and tours, tour download, and analysis of one tour. Almost every method first checks the
 * prepare-uninit flag, then forwards to the AdapterFuel that Init takes from JniCtrlLayer. Each of
 * the three async operations keeps a delegate and a counter id. Begin stores the delegate, bumps
 * the id and passes it to native code; the finish-message handlers forward a result only when its
 * id matches; a successful End clears the delegate and bumps the id again. Call order is Init,
 * then Begin/End pairs, then prepareUninit and Uninit.
 */
package com.syrozo.obd_logic_frame.mgr_fuel;

import android.content.Context;

import com.syrozo.obd_logic_frame.IOLMgr;
import com.syrozo.obd_logic_frame.IOLSearchDelegate;
import com.syrozo.obd_logic_frame.OLDelegateSearchMsg;
import com.syrozo.obd_logic_frame.OLGeoImportantPoi;
import com.syrozo.obd_logic_frame.OLGeoWeightSection;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemPartitionParam;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLMonitorValueSamples;
import com.syrozo.obd_logic_frame.OLShapePoints;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.jni.AdapterFuel;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;

import java.util.Date;

public class OLMgrFuel implements IOLMgr
{
	// C++ 桥对应类实例
	private AdapterFuel mJniAdapterFuel = null;

	// 搜索 Samples 时的外部代理
	private int mSearchSamplesId = 1;
	/**
	 * A non-null delegate marks a sample search as running. BeginSearchSamples refuses another
	 * search until a successful EndSearchSamples, or a failed Begin, sets this back to null.
	 */
	private IOLSearchDelegate mSearchSamplesDelegate = null;

	// 搜索 Tours 的外部代理
	private int mSearchToursId = 1;
	/**
	 * Same rule for tour searches: only one can run at a time, and only a failed BeginSearchTours
	 * or a successful EndSearchTours clears it.
	 */
	private IOLSearchDelegate mSearchToursDelegate = null;

	// 下载 Tour 时的外部代理
	private int mDownloadTourId = 1;
	/**
	 * Same rule for downloads: only a failed BeginDownloadTour or a successful EndDownloadTour
	 * clears it.
	 */
	private IOLSearchDelegate mDownloadTourDelegate = null;

	// 准备卸载的标记
	private boolean mPrepareUninit = false;

	// /////////////////////////////////////////////
	// 外部接口

	@Override
	public boolean Init(Context mainAct)
	{
		// Every forwarding method below dereferences this adapter, so Init must run before any of
		// them; Init itself always reports true.
		mJniAdapterFuel = JniCtrlLayer.Create().mAdapterFuel;

		return true;
	}

	@Override
	public boolean Uninit()
	{
		// Drops only the adapter reference; the delegates, ids and flag keep their values.
		mJniAdapterFuel = null;

		return true;
	}

	@Override
	public boolean memoryWarning()
	{
		// Nothing is released on a memory warning; the method just reports true.
		return true;
	}

	@Override
	public void prepareUninit()
	{
		// 标记已经入手卸载过程
		mPrepareUninit = true;
	}

	// //////////////////////////////////////////////////////////

	// 获取当前支持的监控项数量
	public int GetMonitorItemCnt()
	{
		// Nothing in this class resets the flag once prepareUninit sets it, so from then on each
		// query gives its failure value (0, null, false or -1).
		if (mPrepareUninit == true)
			return 0;

		// A count of 0 comes back both when the flag is set and when the adapter reports 0, so
		// callers cannot tell the two apart.
		return mJniAdapterFuel.OBDLogic_Fuel_GetMonitorItemCnt();
	}

	// 根据当前逻辑Core中存储的数组下标，获取监控项目信息
	// 返回null，表示读取数据失败
	public OLMonitorItem GetMonitorItemByIdx(int idx)
	{
		if (mPrepareUninit == true)
			return null;

		return mJniAdapterFuel.OBDLogic_Fuel_GetMonitorItemByIdx(idx);
	}

	// 根据当前逻辑Core中存储的 ID ，获取监控项目的最小值
	// 返回null，表示读取数据失败
	public OLMonitorValue GetMonitorItemMinValueInNumberById(int itemId)
	{
		if (mPrepareUninit == true)
			return null;

		return mJniAdapterFuel.OBDLogic_Fuel_GetMonitorItemMinValueInNumberById(itemId);
	}

	// 根据当前逻辑Core中存储的 ID ，获取监控项目的最大值
	// 返回null，表示读取数据失败
	public OLMonitorValue GetMonitorItemMaxValueInNumberById(int itemId)
	{
		if (mPrepareUninit == true)
			return null;

		return mJniAdapterFuel.OBDLogic_Fuel_GetMonitorItemMaxValueInNumberById(itemId);
	}

	// 根据当前逻辑Core中存储的 ID ，获取监控项目枚举值
	// 返回null，表示读取数据失败
	public OLMonitorItemValue[] GetMonitorItemsInEnumById(int itemId)
	{
		if (mPrepareUninit == true)
			return null;

		return mJniAdapterFuel.OBDLogic_Fuel_GetMonitorItemsInEnumById(itemId);
	}



	// 根据传入的 tour uuid，返回该Tour 的累计油耗信息。
	// 返回false，表示读取失败。
	public boolean GetAddTourInfo(OLUuid tourUuid, OLFuelCurInfo curFuelInfo)
	{
		if (mPrepareUninit == true)
			return false;

		// curFuelInfo is passed through as the target for the accumulated figures; success is
		// known only from the boolean.
		return mJniAdapterFuel.OBDLogic_Fuel_GetAddTourInfo(tourUuid, curFuelInfo);
	}

	// 根据传入的 tour uuid，返回该Tour 的当前油耗信息。
	// 返回false，表示读取失败。
	public boolean GetCurTourInfo(OLUuid tourUuid, OLFuelCurInfo curFuelInfo)
	{
		if (mPrepareUninit == true)
			return false;

		// Same contract as GetAddTourInfo but asks the adapter for the current rather than the
		// accumulated figures.
		return mJniAdapterFuel.OBDLogic_Fuel_GetCurTourInfo(tourUuid, curFuelInfo);
	}

	// 清除指定 tour 的累计油耗信息
	// 返回false，表示失败。
	public boolean ClearAddTourInfo(OLUuid tourUuid)
	{
		if (mPrepareUninit == true)
			return false;

		return mJniAdapterFuel.OBDLogic_Fuel_ClearAddTourInfo(tourUuid);
	}

	// 清除指定 tour 的当前油耗信息
	// 返回false，表示失败。
	public boolean ClearCurTourInfo(OLUuid tourUuid)
	{
		if (mPrepareUninit == true)
			return false;

		return mJniAdapterFuel.OBDLogic_Fuel_ClearCurTourInfo(tourUuid);
	}

	//////////////////////////////////////////////////////////////////////

	// 根据参数，开始搜索符合要求的行驶记录Samples片段
	// 返回false，表示搜索开始失败。
	public boolean BeginSearchSamples(OLUuid hisTourUuid, Date beginTime, Date endTime, int fuelCalcKind,
			IOLSearchDelegate delegate)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return false;

		// 当委托不为 null 时，表示当前仍有一次搜索在执行
		// 此时不允许同一个Mgr发送下一次搜索请求
		if (mSearchSamplesDelegate != null)
			return false;

		// The delegate is stored before the native call so a finish message for this search
		// already has somewhere to go.
		mSearchSamplesDelegate = delegate;
		// Example: the id starts at 1, this Begin makes it 2 and passes 2 to the native search. A
		// successful End makes it 3, so a late finish message carrying 2 no longer matches and is
		// not forwarded.
		mSearchSamplesId++;
		// id 的值一直累加，用于区分排队中的旧消息

		// 开始本次搜索
		boolean ret = mJniAdapterFuel.OBDLogic_Fuel_BeginSearchSamples(hisTourUuid, beginTime, endTime,
				fuelCalcKind, mSearchSamplesId);
		if (ret == false)
		{
			// Clearing the delegate lets the caller retry Begin at once; the id stays bumped,
			// which the scheme allows because only a later match matters.
			mSearchSamplesDelegate = null;
		}

		return ret;
	}

	// 结束监听 samples的搜索，清理返回结果
	// 这个接口不会发出异步消息
	// 返回false，表示清理搜索结果失败。返回true，表示当前没有进行中的搜索操作或上一次搜索已清理完毕。
	public boolean EndSearchSamples(OLUuid hisTourUuid)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return false;

		final boolean ret;

		// 如果当前委托为 null，则直接返回搜索清理成功。
		if (mSearchSamplesDelegate == null)
		{
			// With no search running there is nothing to clean, so this reports success without
			// calling native code.
			ret = true;
		}
		else
		{
			ret = mJniAdapterFuel.OBDLogic_Fuel_EndSearchSamples(hisTourUuid);
			// Only a successful native clean-up ends the search. On failure the delegate stays
			// set, so the search still counts as running and End can be called again.
			if (ret == true)
			{
				// 清理成功，本次搜索结束，之后到达的旧消息不再回调
				mSearchSamplesDelegate = null;
				// The bump makes any finish message still queued for the ended search carry an
				// older id, so it is dropped instead of reaching a delegate.
				mSearchSamplesId++;
			}
		}

		return ret;
	}

	// 返回是否存在有效的搜索结果
	public boolean HasSearchSamplesRet(OLUuid hisTourUuid)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return false;

		// This and the sample getters below take the same hisTourUuid given to BeginSearchSamples
		// and read whatever result the adapter holds; they do not check that a search is running.
		return mJniAdapterFuel.OBDLogic_Fuel_HasSearchSamplesRet(hisTourUuid);
	}

	// 返回当前搜索符合要求 samples 数量
	public int GetSearchSamplesCnt(OLUuid hisTourUuid)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return 0;

		return mJniAdapterFuel.OBDLogic_Fuel_GetSearchSamplesCnt(hisTourUuid);
	}

	// 根据传递的下标索引，获取当前搜索结果中的 samples 记录
	// 返回 null 表示获取失败
	public OLFuelGasSample GetSearchSamplesByIdx(OLUuid hisTourUuid, int index)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return null;

		return mJniAdapterFuel.OBDLogic_Fuel_GetSearchSamplesByIdx(hisTourUuid, index);
	}

	// 获取搜索到的 samples 涉及到的最早时间
	public Date GetSearchSamplesBeginTime(OLUuid hisTourUuid)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return null;

		return mJniAdapterFuel.OBDLogic_Fuel_GetSearchSamplesBeginTime(hisTourUuid);
	}

	// 获取搜索到的 samples 涉及到的最晚时间
	public Date GetSearchSamplesEndTime(OLUuid hisTourUuid)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return null;

		return mJniAdapterFuel.OBDLogic_Fuel_GetSearchSamplesEndTime(hisTourUuid);
	}

	// 返回搜索到的 Samples 从最早到最晚时间跨度
	public int GetSearchSamplesTimeSpan(OLUuid hisTourUuid)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return 0;

		// The span comes from the adapter as an int; 0 is also returned when the flag is set.
		return mJniAdapterFuel.OBDLogic_Fuel_GetSearchSamplesTimeSpan(hisTourUuid);
	}

	// 根据参数，开始搜索符合要求的行驶记录Tour
	// 返回false，表示搜索开始失败。
	public boolean BeginSearchTours(OLUuid hisTourUuid, Date beginTime, Date endTime, int fuelCalcKind,
			IOLSearchDelegate delegate)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return false;

		// 当委托不为 null 时，表示当前仍有一次搜索在执行
		// 此时不允许同一个Mgr发送下一次搜索请求
		if (mSearchToursDelegate != null)
			return false;

		// Tour searches follow the same delegate and id scheme as sample searches. Example: the id
		// goes from 1 to 2 here and to 3 on a successful EndSearchTours.
		mSearchToursDelegate = delegate;
		mSearchToursId++;
		// id 的值一直累加，用于区分排队中的旧消息

		// 开始本次搜索
		boolean ret = mJniAdapterFuel.OBDLogic_Fuel_BeginSearchTours(hisTourUuid, beginTime, endTime, fuelCalcKind,
				mSearchToursId);
		if (ret == false)
		{
			// 如果开始失败，则清理委托
			mSearchToursDelegate = null;
		}

		// True only means the search started; the outcome arrives later through the delegate.
		return ret;
	}

	// 在 BeginSearchTours 成功后继续上一次的搜索
	// 返回-1：准备卸载或当前没有进行中的搜索
	public int NextSearchTours(OLUuid hisTourUuid)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return -1;

		// 如果当前没有进行中的搜索，则返回 -1
		if (mSearchToursDelegate == null)
			return -1;

		// Unlike the getters, this needs a running search: -1 covers both a set flag and no active
		// search, and any other value comes straight from the adapter.
		return mJniAdapterFuel.OBDLogic_Fuel_NextSearchTours(hisTourUuid);
	}

	// 结束监听 Tours 的搜索，清理返回结果
	// 这个接口不会发出异步消息
	// 返回false，表示清理搜索结果失败。返回true，表示当前没有进行中的搜索操作或上一次搜索已清理完毕。
	public boolean EndSearchTours(OLUuid hisTourUuid)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return false;

		final boolean ret;

		// 如果当前委托为 null，则直接返回搜索清理成功。
		if (mSearchToursDelegate == null)
		{
			ret = true;
		}
		else
		{
			// As with samples, only a true result ends the search; on false the delegate stays and
			// End may be retried.
			ret = mJniAdapterFuel.OBDLogic_Fuel_EndSearchTours(hisTourUuid);
			if (ret == true)
			{
				// 清理成功，本次搜索结束，之后到达的旧消息不再回调
				mSearchToursDelegate = null;
				// Bumping the id drops any finish message still queued for the ended tour search.
				mSearchToursId++;
			}
		}

		return ret;
	}

	// 返回是否存在有效的搜索结果
	public boolean HasSearchToursRet(OLUuid hisTourUuid)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return false;

		return mJniAdapterFuel.OBDLogic_Fuel_HasSearchToursRet(hisTourUuid);
	}

	// 返回当前搜索符合要求 Tours 数量
	public int GetSearchToursCnt(OLUuid hisTourUuid)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return 0;

		// Tour result getters read from the adapter by hisTourUuid without checking that a search
		// is running.
		return mJniAdapterFuel.OBDLogic_Fuel_GetSearchToursCnt(hisTourUuid);
	}

	// 根据传递的下标索引，获取当前搜索结果中的 tour 记录
	// 返回 null 表示获取失败
	public OLTourSample GetSearchToursByIdx(OLUuid hisTourUuid, int index)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return null;

		return mJniAdapterFuel.OBDLogic_Fuel_GetSearchToursByIdx(hisTourUuid, index);
	}

	// 获取搜索到的 Tours 的更新时间
	public Date GetSearchToursUpdateTime(OLUuid hisTourUuid)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return null;

		return mJniAdapterFuel.OBDLogic_Fuel_GetSearchToursUpdateTime(hisTourUuid);
	}


	// 获取搜索到的 tours 涉及到的最早时间
	public Date GetSearchToursBeginTime(OLUuid hisTourUuid)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return null;

		return mJniAdapterFuel.OBDLogic_Fuel_GetSearchToursBeginTime(hisTourUuid);
	}

	// 获取搜索到的 tours 涉及到的最晚时间
	public Date GetSearchToursEndTime(OLUuid hisTourUuid)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return null;

		return mJniAdapterFuel.OBDLogic_Fuel_GetSearchToursEndTime(hisTourUuid);
	}

	//////////////////////////////////////////////////////////////////////

	// 准备开始下载一个tour
	// 返回false，表示下载开始失败。
	public boolean BeginDownloadTour(OLUuid mgrTourUuid, OLUuid orignalUid, IOLSearchDelegate delegate)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return false;

		// 如果当前有委托尚未返回，则不允许修改新的委托
		if (mDownloadTourDelegate != null)
			return false;

		// Downloads use the same scheme: store the delegate, bump the id, and pass it as the
		// action id so stale finish messages can be told apart.
		mDownloadTourDelegate = delegate;
		mDownloadTourId++;

		// 尝试开始下载
		boolean ret = mJniAdapterFuel.OBDLogic_Fuel_BeginDownloadTour(mgrTourUuid, orignalUid, mDownloadTourId);
		if (ret == false)
		{
			// A failed start clears the delegate so another download can be requested.
			mDownloadTourDelegate = null;
		}

		return ret;
	}

	// 结束监听 Tours 的下载，清理返回结果
	// 这个接口不会发出异步消息
	// 返回false，表示清理下载结果失败。返回true，表示当前没有进行中的下载操作或上一次下载已清理完毕。
	public boolean EndDownloadTour()
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return false;

		final boolean ret;

		// 如果当前委托为 null，则直接返回下载清理成功。
		if (mDownloadTourDelegate == null)
		{
			ret = true;
		}
		else
		{
			// EndDownloadTour takes no tour id, and a successful clean-up clears the delegate and
			// bumps the id.
			ret = mJniAdapterFuel.OBDLogic_Fuel_EndDownloadTour();
			if (ret == true)
			{
				// 清理成功，本次下载结束，之后到达的旧消息不再回调
				mDownloadTourDelegate = null;
				mDownloadTourId++;
			}
		}

		return ret;
	}

	//////////////////////////////////////////////////////////////////////

	// 下面的接口用于帮助外部分析一个 Tour

	// 准备相关分析
	// 返回false，表示读取开始失败。
	public boolean BeginRelTour(OLUuid mgrTourUuid, OLUuid orignalUid)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return false;

		// No state is kept here for the analysis session, so calls to the RelTour queries are not
		// checked against a prior BeginRelTour.
		return mJniAdapterFuel.OBDLogic_Fuel_BeginRelTour(mgrTourUuid, orignalUid);
	}

	// 结束相关分析
	// 返回false，表示读取结束失败。
	public boolean EndRelTour()
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return false;

		// Ending the analysis changes nothing in this class; it only forwards.
		return mJniAdapterFuel.OBDLogic_Fuel_EndRelTour();
	}

	//////////////////////////////////////////////////////////////////////

	// 对油耗相关数据进行快速查询：

	// 判断查询指定的 itemId 是否支持快速查询、统计
	// 返回false，表示不支持~
	public boolean IsSupportItemInRelTour(int itemId)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return false;

		// Callers can check this before asking for proportion or continuous statistics on the same
		// itemId.
		return mJniAdapterFuel.OBDLogic_Fuel_IsSupportItemInRelTour(itemId);
	}

	// 获取对监控项目的比例统计，按照传入的参数区间进行统计
	// 返回null，表示读取失败。
	public int[] GetProportionStatInRelTourByItemId(int itemId, OLMonitorItemPartitionParam[] pInfo)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return null;

		// pInfo gives the ranges to count over; the returned int array comes straight from the
		// adapter.
		return mJniAdapterFuel.OBDLogic_Fuel_GetProportionStatInRelTourByItemId(itemId, pInfo);
	}

	// 获取指定监控项目的连续格式统计
	// 参数 interval ：表示以多长时间的间隔获取一个点
	// 返回null，表示读取失败。
	public OLMonitorValueSamples GetContinuousStatInRelTourByItemId(int itemId, int interval)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return null;

		// interval sets how far apart the returned sample points are.
		return mJniAdapterFuel.OBDLogic_Fuel_GetContinuousStatInRelTourByItemId(itemId, interval);
	}

	// 获取用于显示轨迹线的 shape point：
	// 返回null，表示读取失败。
	public OLShapePoints GetTrackShapePointsInRelTour()
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return null;

		// Takes no arguments, so it reads the track of the tour set up by BeginRelTour on the
		// native side.
		return mJniAdapterFuel.OBDLogic_Fuel_GetTrackShapePointsInRelTour();
	}

	// 给定一个条件参数，返回路线各段的 weight
	// 返回null，表示读取失败。
	public OLGeoWeightSection[] GetTrackWeightSectionsByItemId(int itemId, OLMonitorItemPartitionParam[] pInfo)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return null;

		// Uses the same itemId and pInfo ranges as the proportion statistics, but returns weights
		// per track section.
		return mJniAdapterFuel.OBDLogic_Fuel_GetTrackWeightSectionsByItemId(itemId, pInfo);
	}

	// 给定一个条件参数，返回路线上重要 poi 的 weight
	// 返回null，表示读取失败。
	public OLGeoImportantPoi[] GetTrackWeightImportPoisByItemId(int itemId, OLMonitorItemPartitionParam[] pInfo)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return null;

		// Same inputs as the section weights, but returns weights for important points along the
		// track.
		return mJniAdapterFuel.OBDLogic_Fuel_GetTrackWeightImportPoisByItemId(itemId, pInfo);
	}

	// ////////////////////////////////////////////////////////////////////////////

	// 处理搜索 samples 结束回调
	public void procCallbackMsgSearchSamplesFinished(OLDelegateSearchMsg msg)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return;

		// 排队中的消息不回调给外部
		if (msg.actionId != mSearchSamplesId)
			return;

		// 告诉外部搜索结果
		mSearchSamplesDelegate.OnSearchFinished(msg.finishRet);
	}

	// 处理搜索 Tours 结束回调
	public void procCallbackMsgSearchToursFinished(OLDelegateSearchMsg msg)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return;

		// 排队中的消息不回调给外部
		if (msg.actionId != mSearchToursId)
			return;

		// 告诉外部搜索结果
		mSearchToursDelegate.OnSearchFinished(msg.finishRet);
	}

	// 处理下载 tour 结束回调
	public void procCallbackMsgDownloadTourFinished(OLDelegateSearchMsg msg)
	{
		// 准备卸载时，不再接收新的请求
		if (mPrepareUninit == true)
			return;

		// 排队中的消息不回调给外部
		if (msg.actionId != mDownloadTourId)
			return;

		// 告诉外部下载结果
		mDownloadTourDelegate.OnSearchFinished(msg.finishRet);
	}

}
