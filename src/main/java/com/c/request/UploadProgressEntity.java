/*
 * Wraps a request entity so that its writeTo sends bytes through an UploadProgressStream, which
 * reports progress to the callback against the wrapped content length, -1 when unknown.
 */
package com.c.request;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * 用于上传进度通知
 */
final class UploadProgressEntity extends HttpEntityWrapper {

	private final TransferCallback<?, ?> progressListener;

	public UploadProgressEntity(HttpEntity entity, TransferCallback<?, ?> progressListener) {
		super(entity);
		this.progressListener = progressListener;
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		// A stream that is already counting is used as is, so nested wrappers do not report every
		// byte twice.
		this.wrappedEntity.writeTo(stream instanceof UploadProgressStream ? stream : new UploadProgressStream(stream, this.progressListener, this.getContentLength()));
	}

}
