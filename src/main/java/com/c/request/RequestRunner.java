/*
 * Submits requests. Each submit counts one scheduled connection, wraps a RequestCallable in a
 * TrackedFutureTask, calls the listener's onPreExecute on the caller's thread, and only then hands
 * the task to the executor.
 */
package com.c.request;

import java.util.concurrent.Executor;

import com.google.gson.reflect.TypeToken;
import org.apache.http.util.Args;

public final class RequestRunner {

	private final ConnectionStats stats;
	private Executor executor;

	RequestRunner(Executor exec) {
		super();

		stats = new ConnectionStats();

		// Throws IllegalArgumentException for a null executor.
		Args.notNull(exec, "executor");
		executor = exec;
	}

	<TIn, TOut> TrackedFutureTask<TIn, TOut> submit(
			HttpRequester client,
			ApiRequest<TIn> request,
			TypeToken<TOut> responseHandler,
			TransferCallback<TIn, TOut> listener
	) {
		this.stats.getScheduledConnections().incrementAndGet();

		final RequestCallable<TIn, TOut> work = new RequestCallable<TIn, TOut>(
				client,
				request,
				responseHandler,
				listener,
				stats
		);

		final TrackedFutureTask<TIn, TOut> task = new TrackedFutureTask<TIn, TOut>(work, listener);

		// The listener is called here without a null check, so submit needs a listener.
		listener.onPreExecute();

		executor.execute( task );
		return task;
	}
}
