/*
 * Normalises optional text so that missing and blank input both become null.
 */
package wk.java.mvc.util;

/**
 * 字符串工具
 */
public abstract class StringUtils {

	/**
	 * 清理字符串，去除首尾空白，结果为空字符串时返回 null
	 */
	public static String clean(String str) {
		if (str == null) {
			return null;
		}
		String result = str.trim();
		// For example, "  a " gives "a" and "   " gives null.
		return result.isEmpty() ? null : result;
	}
}
