/*
 * Counts the bytes passed to the wrapped stream and calls uploadProgressed after every write with
 * the running total and the fixed total length. The block write is overridden so a whole array
 * goes to the underlying stream in one call and is counted once, instead of FilterOutputStream's
 * default of writing byte by byte. The write signatures drop IOException, so failures are rethrown
 * unchanged without being declared.
 */
package com.c.request;

import java.io.FilterOutputStream;
import java.io.OutputStream;

final class UploadProgressStream extends FilterOutputStream {

	private final TransferCallback<?, ?> listener;

	/**
	 * Running total, starting at zero; UploadProgressEntity creates a new stream for each writeTo.
	 */
	private long bytesWritten;

	private long totalBytes;

	UploadProgressStream(OutputStream outStream, TransferCallback<?, ?> listener, long totalBytes) {
		super(outStream);

		this.listener = listener;
		this.bytesWritten = 0L;
		this.totalBytes = totalBytes;
	}

	@Override
	public void write(byte[] b, int off, int len) {
		try {
			// Counted only after the write returns, so a failed write does not advance the total;
			// e.g. a 4096-byte block of a 10000-byte body reports 4096 of 10000.
			out.write(b, off, len);
			bytesWritten += len;
			listener.uploadProgressed(bytesWritten, totalBytes);
		}

		catch(Throwable e) {
			// Rethrows the original exception, such as an IOException from the socket or an
			// exception thrown by the callback.
			throw rethrow(e);
		}
	}

	@Override
	public void write(int intI) {

		try {
			out.write(intI);
			// A single byte adds one to the running total.
			bytesWritten += 1;
			listener.uploadProgressed(bytesWritten, totalBytes);
		}

		catch(Throwable e) {
			throw rethrow(e);
		}

	}

	// 以非受检方式重新抛出原异常
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
		throw (E) thrown;
	}

}
