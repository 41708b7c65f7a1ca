/*
 * Equality checks where a null first argument always gives false, so two nulls compare unequal; a
 * null second argument is handed to equals or equalsIgnoreCase.
 */
package wk.java.mvc.util;

/**
 * 相等工具
 */
public abstract class EqualUtils {
	
	/**
	 * 两个对象相等（当两个对象都为null时，返回false）
	 */
	public static boolean eq(Object obj, Object other) {
		if (obj == null) {
			return false;
		}
		return obj.equals(other);
	}
	
	/**
	 * 两个字符串相等
	 */
	public static boolean eqIgnoreCase(String str, String other) {
		if (str == null) {
			return false;
		}
		return str.equalsIgnoreCase(other);
		
	}
}
