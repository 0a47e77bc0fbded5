/*
 * Serializes the wrapped object to JSON with RequestBody.serializeJson and sends it as a string
 * entity labelled application/json in the body's charset.
 */
package com.c.request;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

/**
 * JSON请求实体
 * 
 * @param <T>
 *        模型类型，不可为空
 */
final class JsonBody<T> extends RequestBody<T> {

	protected JsonBody(T object) {
		super(object);
	}

	@Override
	public HttpEntity toHttpEntity() {
		final ContentType contentType = ContentType.create("application/json", charsetName);
		final String json = serializeJson(this.object);
		StringEntity entity = new StringEntity(json, charsetName);
		// The StringEntity constructor that takes a charset name labels the entity text/plain, so
		// the JSON type is set afterwards.
		entity.setContentType(contentType.toString());

		return entity;
	}
}
