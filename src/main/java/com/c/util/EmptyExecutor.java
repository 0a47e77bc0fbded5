/*
 * Holds one shared cached thread pool, so submitted tasks run on pool threads and never on the
 * caller's thread.
 */
package com.c.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 请求执行者：任务总在调用者以外的线程运行（调用者可能是主线程）
 */
public final class EmptyExecutor {

	public static final Executor INSTANCE = Executors.newCachedThreadPool();

	private EmptyExecutor() {
	}
}
