/*
 * Collects the pieces of one HTTP request and turns them into an Apache HttpUriRequest. The static
 * factories fix the method and an optional RequestBody. The chained setters fill the base path,
 * the path segments, the query pairs and the RequestConfig, and each returns this. build2 joins
 * the base path, the percent-encoded segments and the query string into a URI and creates the
 * body's entity, wrapping it for upload progress when the callback asks. It then stores the entity
 * in a field, so getEntity reflects the last build2 call and is null before it.
 */
package com.c.request;

import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * <strong>用于构造标准HTTP请求</strong>
 * <p>
 * <tt>TIn</tt>实体类型，可为 {@link Void}表示无实体
 * 
 */
public final class ApiRequest<TIn> {

	/**
	 * Passed to RequestBuilder.create in build2.
	 */
	private final String method;
	/**
	 * Used both to percent-encode path segments and to format the query string.
	 */
	private String charset = Consts.UTF_8.name();
	private String basePath = "";
	/**
	 * null means no segments; entries come from parsePathSegments after splitting.
	 */
	private List<String> pathSegments;
	private List<NameValuePair> params = null;
	private RequestBody<TIn> body = null;
	private HttpEntity entity = null;
	private RequestConfig config = null;

	/**
	 * 构造一个HTTP请求实例
	 * 
	 * @param method
	 *        请求方法，不能为空
	 * @param body
	 *        请求实体，可以为空
	 */
	private ApiRequest(String method, RequestBody<TIn> body) {
		this.method = method;
		this.body = body;
	}

	/**
	 * 构造一个HTTP请求实例
	 * 
	 * @param method
	 *        请求方法，不能为空
	 */
	private ApiRequest(String method) {
		this(method, null);
	}

	/**
	 * 构造一个GET请求实例（请求没有参数则实体为空）
	 */
	public static final ApiRequest<Void> get() {
		return new ApiRequest<Void>("GET");
	}

	/**
	 * 构造一个POST请求实例
	 * 
	 * @param body
	 *        请求实体，可以为空
	 * @return POST请求实例
	 */
	public static final <T> ApiRequest<T> post(RequestBody<T> body) {
		return new ApiRequest<T>("POST", body);
	}

	/**
	 * 构造一个PUT请求实例
	 */
	public static final <T> ApiRequest<T> put(RequestBody<T> body) {
		return new ApiRequest<T>("PUT", body);
	}

	/**
	 * 构造一个DELETE请求实例
	 */
	public static final ApiRequest<Void> delete() {
		return new ApiRequest<Void>("DELETE");
	}

	/**
	 * 构造请求路径
	 * 
	 * @return 请求路径
	 */
	final String buildPath() {
		// Joins segments without URL-encoding, unlike build2; e.g. basePath "/api" with segments a
		// and b gives "/api/a/b".
		if(this.pathSegments == null || this.pathSegments.isEmpty())
			return basePath;

		final StringBuilder sb = new StringBuilder(basePath);

		for(String segment : this.pathSegments)
			if(segment != null)
				sb.append('/').append(segment);

		return sb.toString();
	}

	/**
	 * 获取请求对象实例
	 * 
	 * @return 请求对象实例
	 */
	final TIn getRequestObject() {
		// GET and DELETE have no body, so they yield null.
		return this.body != null ? this.body.getObject() : null;
	}

	/**
	 * 获取请求实体，在 {@link #build2(TransferCallback)}调用后
	 */
	final HttpEntity getEntity() {
		return this.entity;
	}

	/**
	 * 设置路径，在 {@link #build2(TransferCallback)}前调用
	 * 
	 * @param path
	 *        请求路径，为 {@code null} 时视为空路径
	 */
	public final ApiRequest<TIn> setPath(String path) {
		this.basePath = (path != null ? path : "");
		return this;
	}

	/**
	 * 追加路径段，在 {@link #build2(TransferCallback)}前调用
	 * 
	 * @param pathSegments
	 *        路径段列表
	 */
	private final void parsePathSegments(String... pathSegments) {
		// The list is created lazily and kept, so repeated calls append to the existing segments.
		if(this.pathSegments == null)
			this.pathSegments = new ArrayList<String>();

		// Null and empty arguments are skipped; the rest are split on runs of slashes or on a plus
		// sign, e.g. "a//b+c" gives a, b and c.
		for(String segment : pathSegments)
			if(segment != null && segment.length() > 0)
				Collections.addAll(this.pathSegments, segment.split("/+|\\+"));
	}

	/**
	 * 设置路径段（替换）
	 * 
	 * @param pathSegments
	 *        路径段列表
	 */
	public final ApiRequest<TIn> setPathSegments(String... pathSegments) {
		// A null or empty argument resets to null rather than an empty list, which build2 and
		// buildPath both treat as no segments.
		if(pathSegments == null || pathSegments.length <= 0)
			this.pathSegments = null;
		else {
			// Cleared first so this call replaces the segments instead of appending to them.
			if(this.pathSegments != null)
				this.pathSegments.clear();

			parsePathSegments(pathSegments);
		}

		return this;
	}

	/**
	 * 设置请求路径和路径段（替换）
	 * 
	 * @param path
	 *        请求路径，为 {@code null} 时视为空路径
	 * @param pathSegments
	 *        路径段列表
	 */
	public final ApiRequest<TIn> setPathWithSegments(String path, String... pathSegments) {
		return setPath(path).setPathSegments(pathSegments);
	}

	/**
	 * 追加查询项，在 {@link #build2(TransferCallback)}前调用
	 * 
	 * @param key
	 *        键，不能为空
	 * @param value
	 *        值，可以为空
	 */
	public final ApiRequest<TIn> addParam(String key, String value) {
		// Pairs keep their insertion order and duplicate keys stay as separate pairs; a null value
		// is allowed.
		if(this.params == null)
			this.params = new ArrayList<NameValuePair>();

		this.params.add(new BasicNameValuePair(key, value));
		return this;
	}

	/**
	 * A null config is passed through to RequestBuilder, so the client's default request config
	 * applies.
	 */
	public ApiRequest<TIn> setConfig2(RequestConfig config) {
		this.config = config;
		return this;
	}

	/**
	 * 同 {@link #setConfig2(RequestConfig)}
	 */
	public ApiRequest<TIn> setConfig(RequestConfig config) {
		return setConfig2(config);
	}

	/**
	 * 构造阿帕奇HTTP请求实例
	 * 
	 * @return 阿帕奇HTTP请求实例
	 */
	public final HttpUriRequest build2(TransferCallback<TIn, ?> callback) {
		try {
			// URLEncoder turns a space into '+', so '+' is replaced with %20 afterwards, e.g.
			// segment "a b" becomes "a%20b"; a literal plus was already encoded as %2B and is
			// unaffected.
			final StringBuilder url = new StringBuilder(this.basePath);

			if(this.pathSegments != null && !this.pathSegments.isEmpty())
				for(String segment : this.pathSegments)
					if(segment != null)
						url.append('/').append(URLEncoder.encode(segment, charset).replace("+", "%20"));

			if(this.params != null && !this.params.isEmpty()) {
				final String queryString = URLEncodedUtils.format(this.params, this.charset);
				// A base path that already holds a query is joined with '&', e.g. "/s?x=1" plus
				// y=2 gives "/s?x=1&y=2".
				url.append(this.basePath.lastIndexOf('?') < 0 ? '?' : '&').append(queryString);
			}

			URI uri = URI.create(url.toString());
			// toHttpEntity runs on every build2, so each built request gets a freshly created
			// entity.
			this.entity = (this.body == null ? null : this.body.toHttpEntity());

			// Wrapped only when there is a body and the callback opts in to upload progress.
			if(this.entity != null && callback != null && callback.canCallUploadProgressed()) {
				this.entity = new UploadProgressEntity(this.entity, callback);
			}

			RequestBuilder builder = RequestBuilder.create(this.method);
			builder.setUri(uri);
			builder.setEntity(this.entity);
			builder.setConfig(this.config);
			return builder.build();
		} catch(Throwable e) {
			// Every failure, including the checked UnsupportedEncodingException from URLEncoder
			// and the IllegalArgumentException from URI.create, propagates unchanged without being
			// declared.
			throw rethrow(e);
		}
	}

	// 以非受检方式重新抛出原异常
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
		throw (E) thrown;
	}
}
