package com.c.request;

/**
 * 表示类型含有二进制数据
 */
public interface BinaryHolder {

	/**
	 * 获取二进制数据
	 */
	public byte[] getBytes();

	/**
	 * 设置二进制数据，通常只有类型在反序列化时自动调用
	 */
	void setBytes(byte[] data);
}
