/*
 * Counters shared by one RequestRunner and every RequestCallable it creates. The runner adds one
 * scheduled connection per submit. Each callable moves it to active when it starts, records
 * success or failure and timings in the TimingStat fields, and lowers active again when it ends.
 * Atomic counters let worker threads update them without locks.
 */
package com.c.request;

import java.util.concurrent.atomic.AtomicLong;

public final class ConnectionStats {

	private final AtomicLong activeConnections = new AtomicLong();
	private final AtomicLong scheduledConnections = new AtomicLong();

	private final TimingStat successfulConnections = new TimingStat();
	private final TimingStat failedConnections = new TimingStat();

	private final TimingStat requests = new TimingStat();
	private final TimingStat tasks = new TimingStat();

	/**
	 * Package-private, so only this package creates one; RequestRunner makes one per runner.
	 */
	ConnectionStats() {
		super();
	}

	AtomicLong getActiveConnections() {
		return activeConnections;
	}

	AtomicLong getScheduledConnections() {
		return scheduledConnections;
	}

	TimingStat getSuccessfulConnections() {
		return successfulConnections;
	}

	TimingStat getFailedConnections() {
		return failedConnections;
	}

	TimingStat getRequests() {
		return requests;
	}

	TimingStat getTasks() {
		return tasks;
	}

	/**
	 * Prints the counter numbers and whatever TimingStat.toString returns, as one bracketed line.
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();

		builder.append("[");

		builder.append("activeConnections=").append(this.activeConnections);
		builder.append(", scheduledConnections=").append(this.scheduledConnections);

		builder.append(", successfulConnections=").append(this.successfulConnections);
		builder.append(", failedConnections=").append(this.failedConnections);

		builder.append(", requests=").append(this.requests);
		builder.append(", tasks=").append(this.tasks);

		builder.append("]");

		return builder.toString();
	}
}
