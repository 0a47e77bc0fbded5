/*
 * Packs an int into four big-endian bytes and reads it back.
 */
package com.c.util;

/**
 * 长度前缀的字节转换（4字节，高位在前）
 */
public final class ByteUtils {

	private ByteUtils() {
	}

	public static byte[] toBytes(int value) {
		return new byte[] {
				(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value
		};
	}

	public static int toInt(byte[] data, int offset) {
		// Masking with 0xFF keeps a negative byte from sign-extending into the higher bits.
		return (data[offset] & 0xFF) << 24 | (data[offset + 1] & 0xFF) << 16
				| (data[offset + 2] & 0xFF) << 8 | (data[offset + 3] & 0xFF);
	}
}
