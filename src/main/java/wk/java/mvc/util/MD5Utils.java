/*
 * Hashes text with MD5 over its UTF-8 bytes and renders the 16-byte digest as 32 lowercase hex
 * characters.
 */
package wk.java.mvc.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具
 */
public abstract class MD5Utils {

	/**
	 * Hex digits indexed by nibble value, from 0 to 15.
	 */
	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/**
	 * 计算文本（UTF-8）的 MD5 ，返回 32 位小写十六进制字符串
	 */
	public static String digest(String text) {
		byte[] bytes;
		try {
			bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			// Java platforms are required to provide MD5, so this branch only wraps the checked
			// exception.
			throw new IllegalStateException(e);
		}
		StringBuilder sb = new StringBuilder(32);
		for (byte b : bytes) {
			// High nibble first. Masking after the shift drops the sign-extended bits: byte 0xAB
			// (-85) gives index 10 and then 11, which is "ab".
			sb.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
		}
		return sb.toString();
	}
}
