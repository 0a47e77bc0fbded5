package com.c.request;

/**
 * 用于上传/下载进度通知
 */
public interface TransferCallback<TIn, TOut> {

	/**
	 * 是否能够回调 {@link #uploadProgressed(long, long)}
	 * 
	 * @return {@code true} 表示能回调
	 */
	boolean canCallUploadProgressed();

	/**
	 * 是否能够回调 {@link #downloadProgressed(long, long)}
	 * 
	 * @return {@code true} 表示能回调
	 */
	boolean canCallDownloadProgressed();

	/**
	 * 任务执行前回调
	 */
	void onPreExecute();

	/**
	 * 任务完成回调
	 */
	void completed(TaskResult<TIn, TOut> result);

	/**
	 * 取消回调
	 */
	void cancelled(TaskResult<TIn, TOut> result);

	/**
	 * 回调上传进度更新
	 * 
	 * @param doneBytes
	 *        已上传字节数
	 * @param allBytes
	 *        总计需要上传的字节数
	 */
	void uploadProgressed(long doneBytes, long allBytes);

	/**
	 * 回调下载进度更新
	 * 
	 * @param doneBytes
	 *        已下载字节数
	 * @param allBytes
	 *        总计需要下载的字节数
	 */
	void downloadProgressed(long doneBytes, long allBytes);
}
