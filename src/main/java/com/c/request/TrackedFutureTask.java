/*
 * Future that reports a finished request to its TransferCallback. FutureTask calls done once the
 * callable returns, throws or is cancelled, and done sends the outcome to completed or cancelled.
 */
package com.c.request;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class TrackedFutureTask<TIn, TOut> extends FutureTask<TaskResult<TIn, TOut>> {

	private final AtomicBoolean cancelRequested = new AtomicBoolean();

	private final RequestCallable<TIn, TOut> callable;
	private final TransferCallback<TIn, TOut> listener;

	TrackedFutureTask(RequestCallable<TIn, TOut> c, TransferCallback<TIn, TOut> l) {
		super(c);

		this.callable = c;
		this.listener = l;
	}

	@Override
	protected void done() {

		if (listener != null) {
			try {
				// After a real cancel, get() throws CancellationException; the listener is then told
				// through cancelled() with an empty result, as no response exists.
				final TaskResult<TIn, TOut> result = get();

				// Reached when cancel set the flag but the callable had already produced a result,
				// so a real response is reported through cancelled.
				if (cancelRequested.get()) {
					result.setCancelled(true);
					listener.cancelled(result);

				} else {
					result.setCancelled(false);
					listener.completed(result);
				}

			} catch (InterruptedException e) {
				e.printStackTrace();

			} catch (ExecutionException e) {
				// An exception from the callable is only printed, and neither listener method is
				// called.
				e.printStackTrace();

			} catch (CancellationException e) {
				final TaskResult<TIn, TOut> result = new TaskResult<TIn, TOut>();
				result.setCancelled(true);
				listener.cancelled(result);
			}
		}
	}

	@Override
	public boolean cancel(boolean mayInterrupt) {
		// The flag is set before the callable and the superclass are told, so done, which
		// super.cancel can trigger, already sees it.
		this.cancelRequested.set(true);

		this.callable.cancel(mayInterrupt);
		return super.cancel(mayInterrupt);
	}
}
