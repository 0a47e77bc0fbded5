/*
 * Hashes text with MD5 and renders the digest as lowercase hex.
 */
package com.c.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码编码：UTF-8文本的MD5，32位小写十六进制
 */
public final class TextEncoder {

	private TextEncoder() {
	}

	public static String encode(String text) {
		try {
			final byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			final StringBuilder hex = new StringBuilder(hash.length * 2);
			// Each byte gives two digits, high nibble first; Character.forDigit with radix 16
			// yields lowercase letters, so 16 digest bytes become 32 characters.
			for(byte b : hash)
				hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));

			return hex.toString();
		} catch(NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
