/*
 * Wraps a non-null model object and a charset name, UTF-8 by default, for an HTTP request, and
 * lets each subclass turn them into an Apache entity. The static factories choose JSON, JSON with
 * binary payloads, or a multipart form. The same class holds the shared JSON converter calls and
 * the binary jsonex framing. serialize writes that framing for request bodies, and deserialize
 * reads it back for ResponseParser. Both sides use 4-byte length fields: the JSON length and text,
 * then the payload count, then each payload's length and bytes.
 */
package com.c.request;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.util.Args;

import com.c.util.ByteUtils;
import com.c.util.DateFormatter;
import com.google.gson.reflect.TypeToken;

/**
 * 为HTTP请求包装模型类型
 * 
 * @param <T>
 *        模型类型，不可为空
 */
public abstract class RequestBody<T> {

	protected final T object;
	protected final String charsetName;

	/**
	 * 构造一个请求实体
	 * 
	 * @param object
	 *        对象模型，不能为空
	 */
	protected RequestBody(T object) {
		this(object, Consts.UTF_8.name());
	}

	/**
	 * 构造一个请求实体
	 * 
	 * @param object
	 *        对象模型，不能为空
	 */
	protected RequestBody(T object, String charsetName) {
		// Both checks throw IllegalArgumentException, so every subclass instance has a model and a
		// charset name.
		Args.notNull(object, "object");
		Args.notBlank(charsetName, "charsetName");

		this.object = object;
		this.charsetName = charsetName;
	}

	final T getObject() {
		return object;
	}

	/**
	 * Called once per ApiRequest.build2, so each build gets a new entity.
	 */
	public abstract HttpEntity toHttpEntity();

	/**
	 * 构造一个JSON请求实体
	 * 
	 * @param <T>
	 *        模型类型，不可为空
	 * @param object
	 *        对象模型，不能为空
	 * @return JSON请求实体
	 */
	public static final <T> RequestBody<T> of(T object) {
		return new JsonBody<T>(object);
	}

	/**
	 * 构造支持二进制的JSON请求实体
	 * 
	 * @param <T>
	 *        实现了 {@link BinaryHolder}的对象模型类型，不可为空
	 * @param object
	 *        对象模型，不能为空
	 * @return 二进制支持的JSON请求实体
	 */
	public static final <T extends BinaryHolder> RequestBody<T> ofBinary(T object) {
		return new JsonExBody<T>(object, false);
	}

	/**
	 * 构造支持二进制的JSON请求实体列表
	 * 
	 * @param <T>
	 *        实现 {@link Collection}且实现了 {@link BinaryHolder}的对象模型类型，不可为空
	 * @param object
	 *        对象模型列表，不能为空
	 * @return 支持二进制的JSON请求实体列表
	 */
	public static final <T extends Collection<? extends BinaryHolder>> RequestBody<T> ofBinaryList(T object) {
		return new JsonExBody<T>(object, true);
	}

	/**
	 * 构造HTML表单请求实体
	 * 
	 * @param <T>
	 *        实现 {@link Map}且实现了 {@link ContentBody}键值对的对象模型类型，不可为空
	 * @param object
	 *        对象模型列表，不能为空
	 * @return HTML表单请求实体
	 */
	public static final <T extends Map<String, ? extends ContentBody>> RequestBody<T> ofMultipart(T object) {
		return new MultipartBody<T>(object);
	}

	/**
	 * 序列化可转换为JSON的对象实例
	 */
	static final String serializeJson(Object object) {
		// serializeJson and deserializeJson use the same DateFormatter.getConverter(), so requests
		// and JSON responses share one converter configuration.
		return DateFormatter.getConverter().toJson(object);
	}

	/**
	 * 反序列化可转换为JSON的对象实例
	 */
	static final <T> T deserializeJson(String json, TypeToken<T> typeToken) {
		return DateFormatter.getConverter().fromJson(json, typeToken.getType());
	}

	/**
	 * 序列化二进制支持的对象实例或列表
	 * 
	 * @param asList
	 *        {@code true} 表示序列化列表
	 * @param obj
	 *        要序列化的对象实例或列表
	 * @return 序列化后的字节数组
	 */
	@SuppressWarnings("unchecked")
	static final byte[] serialize(boolean asList, Object obj, String charsetName) {
		try {
			// Binary payloads are gathered first, in the collection's iteration order for a list,
			// while the JSON text is produced from the whole object.
			List<byte[]> data = new ArrayList<byte[]>();

			if(asList) {
				Collection<? extends BinaryHolder> list = (Collection<? extends BinaryHolder>) obj;
				for(BinaryHolder h : list)
					data.add(h.getBytes());

			} else {
				data.add(((BinaryHolder) obj).getBytes());
			}

			byte[] bytes = serializeJson(obj).getBytes(charsetName);
			final ByteArrayOutputStream stream = new ByteArrayOutputStream();

			// e.g. JSON "{}" with one 3-byte payload gives 4 + 2 + 4 + 4 + 3 = 17 bytes: length 2,
			// the JSON, count 1, length 3 and the payload.
			byte[] sizeBytes = ByteUtils.toBytes(bytes.length);
			stream.write(sizeBytes, 0, sizeBytes.length);
			stream.write(bytes, 0, bytes.length);

			int size = data.size();
			sizeBytes = ByteUtils.toBytes(size);
			stream.write(sizeBytes, 0, sizeBytes.length);

			if(size > 0)
				for(byte[] d : data) {
					// A null payload is written as length 0 with no bytes; deserialize turns
					// length 0 back into null, so an empty array also comes back as null.
					size = d != null ? d.length : 0;
					sizeBytes = ByteUtils.toBytes(size);
					stream.write(sizeBytes, 0, sizeBytes.length);

					if(size > 0)
						stream.write(d, 0, d.length);
				}

			return stream.toByteArray();
		} catch(Throwable e) {
			// Any failure, such as an unknown charset name, is rethrown unchanged without being
			// declared.
			throw rethrow(e);
		}
	}

	/**
	 * 反序列化二进制支持的对象实例或列表
	 * 
	 * @param data
	 *        二进制数据
	 * @param typeToken
	 *        类型标记
	 * @return 反序列化的对象实例或列表，如果出错返回 {@code null}
	 */
	@SuppressWarnings("unchecked")
	static final <T> T deserialize(byte[] data, String charsetName, TypeToken<T> typeToken) {

		T obj = null;
		// Input shorter than one length field, or a null token, returns null.
		if(data != null && data.length >= 4 && typeToken != null) {
			int index = 0;
			int jsonLength = ByteUtils.toInt(data, index);
			index += 4;

			// A JSON length of zero or less skips all decoding and returns null.
			if(jsonLength > 0) {
				// Each truncation check returns null instead of throwing, which ResponseParser
				// reports as a format error.
				if(data.length < index + jsonLength)
					return null;

				try {
					String json = new String(data, index, jsonLength, charsetName);
					index += jsonLength;
					// Converter exceptions are not caught here and reach the caller.
					obj = deserializeJson(json, typeToken);
				} catch(UnsupportedEncodingException e) {
					// obj is still null at this point, so an unknown charset also yields null.
					return obj;
				}

				if(data.length < index + 4)
					return null;

				int size = ByteUtils.toInt(data, index);
				index += 4;
				// A count of zero leaves list null, so the model is returned without attaching
				// payloads; a negative count skips the loop the same way.
				List<byte[]> list = size > 0 ? new ArrayList<byte[]>(size) : null;
				int bytesSize;
				byte[] bytes;
				for(int i = 0; i < size; i++) {
					if(data.length < index + 4)
						return null;

					bytesSize = ByteUtils.toInt(data, index);
					index += 4;

					if(bytesSize > 0) {
						if(data.length < index + bytesSize)
							return null;

						bytes = new byte[bytesSize];
						System.arraycopy(data, index, bytes, 0, bytesSize);
						index += bytesSize;

						list.add(bytes);
					} else {
						list.add(null);
					}
				}

				if(list == null)
					return obj;

				// A single holder receives the first payload.
				if(obj instanceof BinaryHolder) {
					((BinaryHolder) obj).setBytes(list.get(0));
				} else if(obj instanceof Collection<?>) {
					// index is reused as a position in the payload list, so collection elements
					// take the payloads one by one in iteration order; any element that is not a
					// BinaryHolder makes the result null.
					index = 0;
					Collection<?> obj2 = (Collection<?>) obj;
					for(Object h : obj2) {
						if(!(h instanceof BinaryHolder))
							return null;

						((BinaryHolder) h).setBytes(list.get(index++));
					}
				}
			}
		}

		return obj;
	}

	// 以非受检方式重新抛出原异常
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
		throw (E) thrown;
	}
}
