package com.c.request;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Count of recorded events and the time they took, measured from the start each one passes.
 */
final class TimingStat {

	private final AtomicLong count = new AtomicLong();
	private final AtomicLong totalMillis = new AtomicLong();

	/**
	 * A start of -1 means no attempt began: the event is counted but adds no time.
	 */
	void record(long startMillis) {
		count.incrementAndGet();
		// Untimed events still raise count, so they pull the average down.
		if(startMillis >= 0)
			totalMillis.addAndGet(System.currentTimeMillis() - startMillis);
	}

	@Override
	public String toString() {
		final long n = count.get();
		final long total = totalMillis.get();
		// Integer division drops the remainder, e.g. a total of 10 ms over 3 events gives 3. With
		// no events the average is 0 and no division happens.
		return "[count=" + n + ", totalTime=" + total + ", averageTime=" + (n > 0 ? total / n : 0) + "]";
	}
}
