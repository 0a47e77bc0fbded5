/*
 * Sends the object, or a collection of BinaryHolder items, as application/jsonex bytes built by
 * RequestBody.serialize in its length-prefixed framing.
 */
package com.c.request;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;

/**
 * JSON二进制支持的请求实体
 * 
 * @param <T>
 *        实现了 {@link BinaryHolder}的模型类型（实现 {@link java.util.Collection}支持多个），不可为空
 */
final class JsonExBody<T> extends RequestBody<T> {

	/**
	 * Chooses whether serialize walks the object as a collection of BinaryHolder items or treats
	 * it as a single holder.
	 */
	private final boolean asList;

	protected JsonExBody(T object, boolean asList) {
		super(object);

		this.asList = asList;
	}

	@Override
	public HttpEntity toHttpEntity() {
		final ContentType contentType = ContentType.create("application/jsonex", charsetName);
		final byte[] data = serialize(asList, this.object, charsetName);
		ByteArrayEntity entity = new ByteArrayEntity(data);
		entity.setContentType(contentType.toString());

		return entity;
	}
}
