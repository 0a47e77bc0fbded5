/*
 * Builds a browser-compatible multipart form entity with one part per map entry, using the key as
 * the field name and the ContentBody as the part content.
 */
package com.c.request;

import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.ContentBody;

/**
 * 提供HTML表单请求实体
 * 
 * @param <T>
 *        模型类型，不可为空
 */
final class MultipartBody<T extends Map<String, ? extends ContentBody>> extends RequestBody<T> {

	protected MultipartBody(T object) {
		super(object);
	}

	@Override
	public HttpEntity toHttpEntity() {
		final MultipartEntityBuilder builder = MultipartEntityBuilder.create()
				.setMode(HttpMultipartMode.BROWSER_COMPATIBLE)
				.setCharset(Charset.forName(charsetName));

		// Parts are added in the map's own iteration order.
		final Map<String, ? extends ContentBody> obj = this.object;
		for(String key : obj.keySet())
			builder.addPart(key, obj.get(key));

		return builder.build();
	}
}
