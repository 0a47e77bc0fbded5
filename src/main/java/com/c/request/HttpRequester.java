/*
 * Owns one Apache CloseableHttpClient, built in the constructor from overridable factory methods
 * for retry, pool limits, socket, connection and request settings. send runs a request on the
 * caller's thread, and dispatch hands it to the shared RequestRunner. sendWithCancel creates a
 * fresh TaskResult, builds the Apache request from the ApiRequest, and executes it with a
 * ResponseParser that fills the same TaskResult. Failures are recorded in the result as Error
 * values instead of being thrown. An optional cancel flag is checked between steps; once it is
 * set, the result is marked failed and the request is aborted.
 */
package com.c.request;

import java.nio.charset.CodingErrorAction;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.annotation.ThreadSafe;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.ConnectionConfig;
import org.apache.http.config.MessageConstraints;
import org.apache.http.config.SocketConfig;
import org.apache.http.entity.ContentType;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.client.StandardHttpRequestRetryHandler;
import org.apache.http.util.Args;

import com.google.gson.reflect.TypeToken;

/**
 * 使用阿帕奇http客户端的HTTP执行基类
 */
@ThreadSafe
public class HttpRequester {

	/**
	 * Kept so getRequestConfigBuilder can copy the same defaults the client was built with.
	 */
	private final RequestConfig requestConfig;
	private final CloseableHttpClient httpClient;

	/**
	 * 构造HTTP执行基类
	 * 
	 * @param userAgent
	 *        自定义用户代理，不能为空
	 */
	public HttpRequester(String userAgent) {
		// Throws IllegalArgumentException for a null or blank agent before any client is built.
		Args.notBlank(userAgent, "userAgent");

		this.requestConfig = createRequestConfig();
		// The protected factory methods run from the constructor, so a subclass override executes
		// before the subclass's own constructor body and cannot rely on the subclass's fields.
		this.httpClient = HttpClients.custom()
				.setUserAgent(userAgent)
				.setRetryHandler(createRetryHandler())
				.setMaxConnPerRoute(getMaxConnPerRoute())
				.setMaxConnTotal(getMaxConnTotal())
				.setDefaultSocketConfig(createSocketConfig())
				.setDefaultConnectionConfig(createConnectionConfig())
				.setDefaultRequestConfig(this.requestConfig)
				.build();
	}

	/**
	 * 复制一份默认HTTP请求配置
	 * 
	 * @return HTTP请求配置构建器
	 */
	public RequestConfig.Builder getRequestConfigBuilder() {
		// Returns a new builder, so changes do not alter the client's defaults; the built config
		// can go to ApiRequest.setConfig for a single request.
		return RequestConfig.copy(this.requestConfig);
	}

	/**
	 * 同 {@link #getRequestConfigBuilder()}
	 */
	public RequestConfig.Builder getConfigBuilder() {
		return getRequestConfigBuilder();
	}

	/**
	 * 同步发起HTTP请求（没有回调函数，阻塞等待处理结果）
	 * 
	 * @param apiRequest
	 *        一个指定ApiRequest实例
	 * @param typeToken
	 *        用来解析结果实体JSON的类型标记，纯文本类型忽略此参数
	 * @return 请求结果
	 */
	public final <TIn, TOut> TaskResult<TIn, TOut> send(ApiRequest<TIn> apiRequest, TypeToken<TOut> typeToken) {
		// With a null callback there is no upload wrapping or download progress, and a null flag
		// is never cancelled; the call blocks until the response is parsed.
		return this.sendWithCancel(apiRequest, typeToken, null, null);
	}

	/**
	 * 发起异步HTTP请求（可附带回调函数）
	 * 
	 * @param apiRequest
	 *        一个指定ApiRequest实例
	 * @param typeToken
	 *        用来解析结果实体JSON的类型标记，纯文本类型忽略此参数
	 * @param callback
	 *        处理结果回调，可以为 {@code null}
	 * @return 任务句柄
	 */
	public final <TIn, TOut> TrackedFutureTask<TIn, TOut> dispatch(ApiRequest<TIn> apiRequest, TypeToken<TOut> typeToken, TransferCallback<TIn, TOut> callback) {
		return this.getExecutor().submit(this, apiRequest, typeToken, callback);
	}

	/**
	 * 同 {@link #dispatch(ApiRequest, TypeToken, TransferCallback)}
	 */
	public final <TIn, TOut> TrackedFutureTask<TIn, TOut> execute(ApiRequest<TIn> apiRequest, TypeToken<TOut> typeToken, TransferCallback<TIn, TOut> callback) {
		return dispatch(apiRequest, typeToken, callback);
	}

	/**
	 * 获取默认的执行者
	 */
	public final RequestRunner getExecutor() {
		return ClientHolder.client;
	}

	/**
	 * 发起HTTP请求，可通过取消标记中止
	 */
	@SuppressWarnings({
			"unchecked",
			"rawtypes"
	})
	final <TIn, TOut> TaskResult<TIn, TOut> sendWithCancel(ApiRequest<TIn> apiRequest, TypeToken<TOut> typeToken, TransferCallback<TIn, TOut> callback, final AtomicBoolean cancelFlag) {

		final TaskResult<TIn, TOut> o = new TaskResult<TIn, TOut>();
		// A null request means building failed or was cancelled, and o already carries the error.
		final HttpUriRequest request = buildRequest((AtomicBoolean) cancelFlag, o, apiRequest, callback);
		if(request != null)
			executeRequest((AtomicBoolean) cancelFlag, o, this.httpClient, request, typeToken, callback);

		return o;
	}

	/**
	 * 从ApiRequest实例构建阿帕奇请求
	 */
	private static final <TIn, TOut> HttpUriRequest buildRequest(final AtomicBoolean cancelFlag, final TaskResult<TIn, TOut> o, ApiRequest<TIn> apiRequest, TransferCallback<TIn, TOut> callback) {
		// Still null at the first check, so a cancel there has nothing to abort.
		HttpUriRequest request = null;

		try {
			if(abortIfCancelled(cancelFlag, o, request))
				return null;

			// The request line is recorded as soon as the request is built, before any entity
			// metadata.
			request = apiRequest.build2(callback);
			o.setRequestLine(request.getRequestLine());

			final HttpEntity entity = apiRequest.getEntity();
			if(entity != null) {
				if(abortIfCancelled(cancelFlag, o, request))
					return null;

				// Input and entity metadata are recorded only when the request has a body.
				final TIn obj = apiRequest.getRequestObject();
				o.setInput(obj);
				o.setRequestEntityClass(entity.getClass().getName());
				o.setContentType(ContentType.get(entity));
				// May be -1 when the entity cannot tell its length in advance.
				o.setRequestContentLength(entity.getContentLength());
			}

			// A cancel after the metadata is recorded aborts the built request and reports null,
			// so nothing is sent.
			if(abortIfCancelled(cancelFlag, o, request))
				request = null;

		} catch(Exception e) {
			// Catches exceptions from build2, such as encoding or URI errors; the Error is stored
			// as a value, not thrown.
			request = null;
			o.setError(new Error("Failed to construct the request.", e));
			o.setSuccess(false);
		}

		return request;
	}

	/**
	 * 执行请求
	 */
	private static final <TOut> void executeRequest(final AtomicBoolean cancelFlag, final TaskResult<?, TOut> o, final CloseableHttpClient client, final HttpUriRequest request, final TypeToken<TOut> typeToken, final TransferCallback<?, TOut> callback) {
		try {
			// Last cancel check before the network call.
			if(abortIfCancelled(cancelFlag, o, request))
				return;

			// With a ResponseHandler, CloseableHttpClient consumes the entity and releases the
			// connection after the handler returns.
			client.execute(request, createResponseHandler(cancelFlag, o, request, typeToken, callback));
		} catch(Exception e) {
			// I/O failures left after the retry handler gives up end here; fields the parser had
			// already set remain in o.
			o.setError(new Error("Failed to execute the request.", e));
			o.setSuccess(false);
		}
	}

	/**
	 * 创建一个 {@link ResponseHandler}实例用于解析HTTP响应
	 * 
	 * @param cancelFlag
	 *        取消标记
	 * @param o
	 *        结果
	 * @param request
	 *        阿帕奇请求
	 * @param typeToken
	 *        类型标记
	 * @param callback
	 *        传送回调
	 * @return 一个 {@link ResponseHandler}处理阿帕奇客户端响应
	 */
	private static final <TOut> ResponseHandler<Void> createResponseHandler(AtomicBoolean cancelFlag, TaskResult<?, TOut> o, HttpUriRequest request, TypeToken<TOut> typeToken, TransferCallback<?, TOut> callback) {
		return new ResponseParser(cancelFlag, o, request, typeToken, callback);
	}

	/**
	 * 检测是否取消请求，如果是，中止操作
	 */
	static final boolean abortIfCancelled(AtomicBoolean cancelFlag, TaskResult<?, ?> o, HttpUriRequest request) {
		// A null flag never cancels; when set, success is cleared and the error recorded before
		// the optional abort.
		if(cancelFlag != null && cancelFlag.get()) {
			o.setSuccess(false);
			o.setError(new Error("The task was cancelled."));

			if(request != null)
				request.abort();

			return true;
		}

		return false;
	}

	/**
	 * 检测HTTP结果码是否表示成功
	 */
	static final boolean isSuccessCode(int status) {
		// Only 2xx counts as success; e.g. 204 gives true, while 304 gives false.
		return status >= 200 && status < 300;
	}

	/**
	 * 每个路由的最大连接数
	 */
	protected int getMaxConnPerRoute() {
		return 10;
	}

	/**
	 * 最大连接总数
	 */
	protected int getMaxConnTotal() {
		return 100;
	}

	/**
	 * 创建HTTP重试处理器
	 * 
	 * @return 重试5次且允许重试已发送请求的重试处理器
	 */
	protected HttpRequestRetryHandler createRetryHandler() {
		// Up to 5 retries; passing true also allows a request that was already sent, including a
		// POST, to be resent.
		return new StandardHttpRequestRetryHandler(5, true);
	}

	/**
	 * 创建套接字配置
	 * 
	 * @return 打开TCP无延时选项的套接字配置
	 */
	protected SocketConfig createSocketConfig() {
		// Disables Nagle's algorithm so small writes go out without delay.
		return SocketConfig.custom()
				.setTcpNoDelay(true)
				.build();
	}

	/**
	 * 创建连接配置
	 * 
	 * @return 忽略编码错误的连接配置
	 */
	protected ConnectionConfig createConnectionConfig() {
		// Responses with more than 200 header fields or a line longer than 2000 characters fail to
		// parse.
		MessageConstraints constraints = MessageConstraints.custom()
				.setMaxHeaderCount(200)
				.setMaxLineLength(2000)
				.build();

		// Malformed or unmappable UTF-8 input is dropped instead of failing the message.
		return ConnectionConfig.custom()
				.setMalformedInputAction(CodingErrorAction.IGNORE)
				.setUnmappableInputAction(CodingErrorAction.IGNORE)
				.setCharset(Consts.UTF_8)
				.setMessageConstraints(constraints)
				.build();
	}

	/**
	 * 创建HTTP请求配置
	 * 
	 * @return 连接请求超时为5秒，连接超时为8秒，套接字超时为5秒
	 */
	protected RequestConfig createRequestConfig() {
		// Values are milliseconds: 5 s to lease a pooled connection, 8 s to connect and 5 s of
		// inactivity while reading.
		return RequestConfig.custom()
				.setConnectionRequestTimeout(5000)
				.setConnectTimeout(8000)
				.setSocketTimeout(5000)
				.build();
	}
}
