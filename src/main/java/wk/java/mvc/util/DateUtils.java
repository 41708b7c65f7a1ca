/*
 * Normalizes a Date or Calendar into a Date. Null input and any other type both yield null, and a
 * Date comes back as the same instance.
 */
package wk.java.mvc.util;

import java.util.Calendar;
import java.util.Date;

public abstract class DateUtils {

	
	public static Date convert(Object target) {
		if (target == null) {
			return null;
		}
		
		Date result = null;
		if (target instanceof Date) {
			result = (Date) target;
		} else if (target instanceof Calendar) {
			result = ((Calendar) target).getTime();
		}
		
		return result;
	}
}
