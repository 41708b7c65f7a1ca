/*
 * Turns arbitrary values into an Iterator. Iterators pass through and maps yield their entry sets.
 * Iterables, arrays and enumerations are walked, and any other single object becomes a one-element
 * iterator.
 */
package wk.java.mvc.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

/**
 * Iterator 工具
 */
public abstract class IteratorUtils {
	
	/**
	 * 转换为 Iterator
	 * @param target
	 * @return
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Iterator convert(Object target) {
		if (target == null) {
			return null;
		} else if (target instanceof Iterator) {
			return (Iterator) target;
		} else if (target instanceof Map) {
			// Reassigned so that the Iterable branch below handles the map as its entry set.
			target = ((Map) target).entrySet();
		}
		
		if (target instanceof Iterable) {
			return ((Iterable) target).iterator();
		} else if (target.getClass().isArray()) {
			// 基本类型的数组也逐个取出，装箱后放入对象数组
			Object[] ary = new Object[Array.getLength(target)];
			// The boxed copy is an Object[], so the call below statically selects the generic
			// array overload instead of recursing here.
			for (int i = 0; i < ary.length; i++) ary[i] = Array.get(target, i);
			return convert(ary);
		} else if (target instanceof Enumeration) {
			// The cast selects the Enumeration overload instead of this one.
			return convert((Enumeration) target);
  		} else {
			return Arrays.asList(target).iterator();
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Iterator convert(Enumeration enumeration) {
		// Drains the enumeration eagerly into a list, so the returned iterator never touches the
		// enumeration again.
		ArrayList list = new ArrayList();
		while (enumeration.hasMoreElements()) {
			list.add(enumeration.nextElement());
		}
		return list.iterator();
	}

	public static <T> Iterator<T> convert(T[] target) {
		return Arrays.asList(target).iterator();
	}	
}
