/*
 * Runs one HTTP request on an executor thread and keeps the shared ConnectionStats in step with
 * it. RequestRunner builds it, wraps it in a TrackedFutureTask and hands that to the executor.
 * execute calls HttpRequester.sendWithCancel and returns its TaskResult, and cancel sets the flags
 * that execute and the client read.
 */
package com.c.request;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.gson.reflect.TypeToken;

final class RequestCallable<TIn, TOut> implements Callable<TaskResult<TIn, TOut>> {

	private final AtomicBoolean cancelled = new AtomicBoolean(false);
	/**
	 * Handed to the client itself, so a cancel(true) issued during the call becomes visible to it.
	 */
	private final AtomicBoolean cancelRequested = new AtomicBoolean(false);

	private final long startTime = System.currentTimeMillis();

	private long attemptStart = -1L;
	private long attemptEnd = -1L;

	private final HttpRequester client;
	private final ApiRequest<TIn> request;
	private final TypeToken<TOut> responseHandler;

	private final TransferCallback<TIn, TOut> listener;
	private final ConnectionStats stats;

	@Override
	public TaskResult<TIn, TOut> call() {
		return execute();
	}

	public RequestCallable(
			HttpRequester c,
			ApiRequest<TIn> request,
			TypeToken<TOut> responseHandler,
			TransferCallback<TIn, TOut> listener,
			ConnectionStats stats
	) {
		super();

		this.client = c;
		this.request = request;
		this.responseHandler = responseHandler;
		this.listener = listener;
		this.stats = stats;
	}

	public TaskResult<TIn, TOut> execute() {

		// A cancel already recorded stops the send here, and this exception is what the wrapping
		// future then holds.
		if (this.cancelled.get()) {
			throw new IllegalStateException("call has been cancelled for the request " + this.request.buildPath());
		}

		try {
			// Moves this request from scheduled to active; the finally block lowers the active
			// count again whether the send returns or throws.
			this.stats.getScheduledConnections().decrementAndGet();
			this.stats.getActiveConnections().incrementAndGet();

			this.attemptStart = System.currentTimeMillis();
			try {
				// call the client
				final TaskResult<TIn, TOut> result = this.client.sendWithCancel(
						this.request,
						this.responseHandler,
						this.listener,
						cancelRequested
				);

				this.attemptEnd = System.currentTimeMillis();

				// getSuccess is unboxed here, so the client must set it on every result it
				// returns.
				if (result.getSuccess()) {
					this.stats.getSuccessfulConnections().record(this.attemptStart);
				} else {
					this.stats.getFailedConnections().record(this.attemptStart);
				}

				return result;

			} catch (Exception t) {
				// A thrown exception counts as a failed connection and is then rethrown unchanged
				// to the future.
				this.stats.getFailedConnections().record(this.attemptStart);

				this.attemptEnd = System.currentTimeMillis();

				throw t;
			}
		} finally {
			// Both timings use the attempt start, for success and failure alike.
			this.stats.getRequests().record(attemptStart);
			this.stats.getTasks().record(attemptStart);

			this.stats.getActiveConnections().decrementAndGet();
		}
	}

	public void cancel(boolean mayInterruptIfRunning) {
		this.cancelled.set(true);

		if (mayInterruptIfRunning) {
			this.cancelRequested.set(true);
		}
	}
}
