package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.c.request.TaskResult;
import com.c.request.TransferCallback;

/**
 * Base of the request callbacks: no progress reports, and the byte counts of each finished request
 * go to the traffic table of OLMgrNet under the request's function id.
 */
abstract class OLMgrNet$WebBaseCB<TIn, TOut> implements TransferCallback<TIn, TOut>
{
	final OLMgrNet mNet;
	/**
	 * Stays -1 until begin sets it.
	 */
	private int mFuncId = -1;
	/**
	 * Set only through the wrapper from begin. If this callback is used directly, it stays null
	 * and no traffic is recorded.
	 */
	private TaskResult<TIn, TOut> mResult;

	OLMgrNet$WebBaseCB(OLMgrNet net)
	{
		mNet = net;
	}

	/**
	 * The callback handed to the API: it keeps the result for onPreFinished, then lets this
	 * callback handle it. The function id is the request kind - 1.
	 */
	final TransferCallback<TIn, TOut> begin(int reqKind)
	{
		// The function id is one less than the request kind, e.g. kind 5 is stored as function id
		// 4.
		mFuncId = reqKind - 1;
		final OLMgrNet$WebBaseCB<TIn, TOut> cb = this;
		return new TransferCallback<TIn, TOut>() {
			@Override
			public boolean canCallUploadProgressed() { return cb.canCallUploadProgressed(); }
			@Override
			public boolean canCallDownloadProgressed() { return cb.canCallDownloadProgressed(); }
			@Override
			public void onPreExecute() { cb.onPreExecute(); }
			@Override
			public void completed(TaskResult<TIn, TOut> result) { mResult = result; cb.completed(result); }
			@Override
			public void cancelled(TaskResult<TIn, TOut> result) { mResult = result; cb.cancelled(result); }
			@Override
			public void uploadProgressed(long doneBytes, long allBytes) { cb.uploadProgressed(doneBytes, allBytes); }
			@Override
			public void downloadProgressed(long doneBytes, long allBytes) { cb.downloadProgressed(doneBytes, allBytes); }
		};
	}

	@Override
	public boolean canCallUploadProgressed()
	{
		return false;
	}

	@Override
	public boolean canCallDownloadProgressed()
	{
		return false;
	}

	@Override
	public void onPreExecute()
	{
	}

	@Override
	public void cancelled(TaskResult<TIn, TOut> result)
	{
		// A cancelled request only has its traffic recorded. Native code is not told here.
		if(!mNet.mIsPrepareUninit)
			onPreFinished();
	}

	@Override
	public void uploadProgressed(long doneBytes, long allBytes)
	{
	}

	@Override
	public void downloadProgressed(long doneBytes, long allBytes)
	{
	}

	/**
	 * First step of every finished request: its sent and received bytes are recorded.
	 */
	void onPreFinished()
	{
		if(mResult != null)
			mNet.recordTraffic(mFuncId, mResult);
	}

	void printError(TaskResult<TIn, TOut> result)
	{
		// Any of these values may be null, and concatenation prints a null as "null".
		Log.e(OLMgrNet.LOG_FILTER, "status: " + result.getStatusLine() + ", error: " + result.getError()
				+ ", info: " + result.getErrorInfo() + ", text: " + result.getBodyText());
	}
}
