/*
 * Copies an array into a new HashSet, dropping duplicates; a null array throws
 * NullPointerException in the loop.
 */
package wk.java.mvc.util;

import java.util.HashSet;

public abstract class CollectionUtils {

	public static <T> HashSet<T> toSet(T[] ary) {
		HashSet<T> set = new HashSet<T>();
		for (T t : ary) {
			set.add(t);
		}
		return set;
	}
}
