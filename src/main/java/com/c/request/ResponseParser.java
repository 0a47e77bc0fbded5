/*
 * Acts as the ResponseHandler that copies one Apache response into a TaskResult: Date header,
 * status line, success taken from a 2xx status, and entity type and length. The body is stored in
 * a form chosen by MIME type. text types are kept as a string. application/json is kept as text
 * plus a JSONObject or converter model, or as JsonErrorInfo when the status is not 2xx.
 * application/jsonex is kept as bytes plus a model from RequestBody.deserialize. Anything else is
 * kept as raw bytes, read in chunks with download progress when the callback opts in. The cancel
 * flag is checked at several points, and exceptions are recorded in the result, so the handler
 * returns null in every case.
 */
package com.c.request;

import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.DateUtils;
import org.apache.http.entity.ContentType;
import org.apache.http.util.Args;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

/**
 * 解析HTTP响应
 */
class ResponseParser implements ResponseHandler<Void> {

	private final AtomicBoolean cancelFlag;
	/**
	 * The same TaskResult the caller of HttpRequester.sendWithCancel receives; raw types carry its
	 * erased generics.
	 */
	private final TaskResult result;
	private final HttpUriRequest request;
	private final TypeToken typeToken;
	private final TransferCallback callback;

	ResponseParser(AtomicBoolean cancelFlag, TaskResult result, HttpUriRequest request, TypeToken typeToken, TransferCallback callback) {
		this.cancelFlag = cancelFlag;
		this.result = result;
		this.request = request;
		this.typeToken = typeToken;
		this.callback = callback;
	}

	@Override
	public Void handleResponse(HttpResponse response) {
		return parseResponse(response);
	}

	/**
	 * 解析阿帕奇客户端响应
	 */
	public Void parseResponse(HttpResponse response) {
		// Cumulative byte count passed to downloadProgressed.
		long totalRead = 0L;

		try {
			if(HttpRequester.abortIfCancelled(cancelFlag, result, request))
				return null;

			final Header date = response.getFirstHeader("Date");
			// DateUtils.parseDate returns null for an unparseable value, so the timestamp may be
			// set to null.
			if(date != null)
				result.setTimestamp(DateUtils.parseDate(date.getValue()));

			final StatusLine statusLine = response.getStatusLine();
			result.setStatusLine(statusLine);
			final boolean isSuccess = HttpRequester.isSuccessCode(statusLine.getStatusCode());
			// Set from the status before the body is read; a later parse failure can turn it back
			// to false.
			result.setSuccess(isSuccess);

			final HttpEntity entity = response.getEntity();
			if(entity != null) {
				result.setResponseEntityClass(entity.getClass().getName());
				// Null when the response has no Content-Type header, which sends the body to the
				// raw byte path below.
				final ContentType contentType = ContentType.get(entity);
				result.setResponseType(contentType);

				final long contentLength = entity.getContentLength();
				result.setResponseContentLength(contentLength);
				// A length of zero stops processing here; an unknown or chunked length (-1) is
				// still read below.
				if(contentLength == 0L)
					return null;

				if(HttpRequester.abortIfCancelled(cancelFlag, result, request))
					return null;

				final String mimeType = (contentType != null ? contentType.getMimeType() : null);
				if(mimeType != null) {
					String str;
					final String mimeTypeLower = mimeType.toLowerCase(Locale.US);
					if(mimeTypeLower.startsWith("text/")) {
						// Without a declared charset, EntityUtils.toString decodes as ISO-8859-1.
						str = EntityUtils.toString(entity);
						result.setResponseText(str);
						return null;
					}

					// Parameters such as charset are already split off by ContentType, so an exact
					// match on the lowercased type is enough.
					if(mimeTypeLower.equals("application/json")) {
						str = EntityUtils.toString(entity);
						result.setResponseText(str);

						// A non-2xx JSON body is parsed as error info, and success stays false
						// from the status check; text that is not valid JSON records an Error
						// instead.
						if(!isSuccess) {
							JsonErrorInfo errorInfo;
							try {
								errorInfo = new JsonErrorInfo(new JSONObject(str));
								result.setErrorInfo(errorInfo);
							} catch(JSONException e) {
								result.setError(new Error("Failed to parse the JSON error.", e));
							}

							return null;
						}

						// A 2xx JSON body requires a type token; a null one throws, and the outer
						// catch marks the result failed.
						Args.notNull(this.typeToken, "typeToken");
						// A JSONObject token is parsed with org.json instead of the converter.
						if(this.typeToken.getRawType() == JSONObject.class) {
							try {
								final JSONObject json = new JSONObject(str);
								result.setResponseObject(json);
							} catch(JSONException e) {
								result.setError(new Error("Failed to parse the JSON object.", e));
							}

							return null;
						}

						// Converter exceptions fall to the outer catch.
						final Object model = RequestBody.deserializeJson(str, this.typeToken);
						result.setResponseObject(model);
						return null;
					}

					if(mimeTypeLower.equals("application/jsonex")) {
						final byte[] bytes = EntityUtils.toByteArray(entity);
						result.setResponseBytes(bytes);
						Args.notNull(this.typeToken, "typeToken");
						// The charset comes from the Content-Type header; when that header has
						// none, getCharset() is null and the outer catch records the failure.
						final Object model = RequestBody.deserialize(bytes, contentType.getCharset().name(), this.typeToken);
						// null means truncated or malformed framing, as returned by
						// RequestBody.deserialize.
						if(model == null) {
							result.setSuccess(false);
							result.setError(new Error("Failed to parse the JSON object because of bad format."));
							return null;

						}

						result.setResponseObject(model);
						return null;
					}
				}

				if(HttpRequester.abortIfCancelled(cancelFlag, result, request))
					return null;

				if(callback != null && callback.canCallDownloadProgressed()) {
					final byte[] buf = new byte[1024];
					final InputStream inputStream = entity.getContent();

					try {
						// contentLength may be -1 here for an unknown length; otherwise the cast to
						// int assumes the body fits in an int.
						final ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(contentLength > 0L ? (int) contentLength : buf.length);
						int size = -1;
						// Reports after each chunk, e.g. a 2500-byte body read in full 1024-byte
						// chunks gives 1024, 2048 and then 2500, each paired with contentLength.
						while((size = inputStream.read(buf)) != -1) {
							byteArrayBuffer.append(buf, 0, size);
							totalRead += size;
							this.callback.downloadProgressed(totalRead, contentLength);
						}

						result.setResponseBytes(byteArrayBuffer.toByteArray());
					} finally {
						// Closing in finally releases the stream even when a read or the callback
						// throws.
						inputStream.close();
					}

					return null;
				}

				// Without download progress, the whole body is read at once.
				result.setResponseBytes(EntityUtils.toByteArray(entity));
			}

			return null;
		} catch(Exception e) {
			// Any exception, including one thrown from a progress callback, marks the result
			// failed even after a 2xx status.
			result.setError(new Error("Failed to parse the response.", e));
			result.setSuccess(false);
			return null;
		}
	}
}
