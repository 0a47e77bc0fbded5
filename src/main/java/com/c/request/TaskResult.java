/*
 * Collects the outcome of one request. Package-private setters let code in this package fill it
 * while the send runs, and public getters expose the parts a listener reads. TrackedFutureTask
 * sets the cancelled flag on it before passing it to the listener, and builds an empty one when a
 * cancelled task has no response.
 */
package com.c.request;

import java.util.Date;

import org.apache.http.RequestLine;
import org.apache.http.StatusLine;
import org.apache.http.entity.ContentType;

public final class TaskResult<TIn, TOut> {

	/**
	 * Null until set; RequestCallable unboxes it, so every result the client returns needs a value
	 * here.
	 */
	private Boolean success;
	private StatusLine statusLine;

	private RequestLine requestLine = null;
	private TIn input = null;
	private String tag = null;
	private ContentType responseType = null;
	private long elapsedStart = 0L;

	private Date timestamp;
	/**
	 * Stays 0 when no setter runs, as in the empty result built for a cancelled task, so 0 there
	 * means nothing was measured rather than an instant reply.
	 */
	private long duration = 0L;

	private String errorMessage;
	private ContentType contentType;
	/**
	 * getBody returns this array itself, so a caller that edits it changes the stored response.
	 */
	private byte[] body;
	private String bodyText;
	private JsonErrorInfo errorInfo;
	private TOut result;
	private Error error;

	/**
	 * Entity classes and lengths of the request and the response as HttpClient reports them; a
	 * length is -1 when it is not known.
	 */
	private String requestEntityClass;
	/**
	 * Both lengths read 0 until set, which differs from the -1 that marks an unknown length.
	 */
	private long requestContentLength = 0L;
	private String responseEntityClass;
	private long responseContentLength = 0L;

	/**
	 * TrackedFutureTask.done writes this just before the listener gets the object.
	 */
	private boolean cancelled = false;
	
	/**
	 * Package-private, so listeners receive instances but cannot create them.
	 */
	TaskResult() {
		super();
	}

	public final ContentType getResponseType() {
		return responseType;
	}

	public final Boolean getSuccess() {
		return success;
	}

	public final StatusLine getStatusLine() {
		return statusLine;
	}

	public final long getDuration() {
		return duration;
	}

	public final byte[] getBody() {
		return body;
	}

	public final String getBodyText() {
		return bodyText;
	}

	public final JsonErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public final TOut getResult() {
		return result;
	}

	public final Error getError() {
		return error;
	}

	public final long getRequestContentLength() {
		return requestContentLength;
	}

	public final long getResponseContentLength() {
		return responseContentLength;
	}

	final void setRequestLine(RequestLine requestLine) {
		this.requestLine = requestLine;
	}

	final void setInput(TIn in) {
		this.input = in;
	}

	final void setTag(String aTag) {
		this.tag = aTag;
	}

	final void setResponseType(ContentType responseType1) {
		this.responseType = responseType1;
	}

	final void setElapsedStart(long elapsedStart) {
		this.elapsedStart = elapsedStart;
	}

	final void setSuccess(Boolean success) {
		this.success = success;
	}

	final void setStatusLine(StatusLine statusLine) {
		this.statusLine = statusLine;
	}

	final void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	final void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	final void setContentType(ContentType contentType) {
		this.contentType = contentType;
	}

	final void setDuration(long duration) {
		this.duration = duration;
	}

	final void setResponseBytes(byte[] data) {
		this.body = data;
	}

	final void setResponseText(String bodyText) {
		this.bodyText = bodyText;
	}

	final void setErrorInfo(JsonErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}

	final void setResponseObject(TOut result) {
		this.result = result;
	}

	final void setError(Error error) {
		this.error = error;
	}

	final void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	final void setRequestEntityClass(String name) {
		this.requestEntityClass = name;
	}

	final void setRequestContentLength(long length) {
		this.requestContentLength = length;
	}

	final void setResponseEntityClass(String name) {
		this.responseEntityClass = name;
	}

	final void setResponseContentLength(long length) {
		this.responseContentLength = length;
	}
}
