package wk.java.mvc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * HttpServletRequest 工具类
 */
public abstract class HttpServletRequestUtils {
	
	/**
	 * 获取并清理参数<br>
	 * 获取指定参数值，在转换为字符串后清理值，如果清理后内容为空字符串则返回 null
	 * @param request
	 * @param name
	 * @return
	 */
	public static String getCleanStringParameter(final ServletRequest request, final String name) {
		return getCleanStringParameter(request, name, null);
	}
	
	/**
	 * 获取并清理参数<br>
	 * 获取指定参数值，在转换为字符串后清理值，如果清理后内容为空字符串则返回默认值
	 * @param request
	 * @param name
	 * @param defaultValue
	 * @return
	 */
	public static String getCleanStringParameter(final ServletRequest request, final String name, final String defaultValue) {
		// When the parameter is missing or empty, the default itself goes through clean. If that
		// yields null, the default is returned uncleaned.
		String value = getStringParameter(request, name, defaultValue);
		String result = StringUtils.clean(value);
		return result == null ? defaultValue : result;
	}

	/**
	 * 获取参数值<br>
	 * 该方法为 getParameter 的快捷方式
	 * @param request
	 * @param name
	 * @return
	 */
	public static String getStringParameter(final ServletRequest request, final String name) {
		return getStringParameter(request, name, null);
	}
	
	/**
	 * 获取参数值<br>
	 * 如果参数值为 null 或为空字符串，则返回默认值，该方法为 getParameter 的快捷方式
	 * @param request
	 * @param name
	 * @param defaultValue
	 * @return
	 */
	public static String getStringParameter(final ServletRequest request, final String name, final String defaultValue) {
		String value = request.getParameter(name);
		// An empty string counts as missing, the same as null.
		if (value == null || value.isEmpty()) {
			return defaultValue;
		}
		return value;
	}
	
	/**
	 * 获取并清理复选框的值<br>
	 * 该方法用于处理多个值的参数
	 * @param request
	 * @param name
	 * @param container	如果为空，则返回一个新的 HashSet 对象，非空则返回该容器本身
	 * @return
	 */
	public static Set<String> getCleanStringValues(final ServletRequest request, final String name, Set<String> container) {
		String[] data = request.getParameterValues(name);
		// With no values, the container is returned as given, possibly null. A new set is created
		// only when there is data.
		if (data == null || data.length == 0) {
			return container;
		}
		if (container == null) {
			container = new HashSet<>();
		}
		for (String val : data) {
			String v = StringUtils.clean(val);
			// Values that clean to null are skipped, and repeated values collapse in the set.
			if (v != null) {
				container.add(v);
			}
		}
		return container;
	}
	
	/**
	 * 判断是否为异步请求
	 * @param request
	 * @return
	 */
	public static boolean isAjax(HttpServletRequest request) {
		String requestType = request.getHeader("X-Requested-With");
		// The comparison ignores case, and a missing header gives false.
		if("XMLHttpRequest".equalsIgnoreCase(requestType)){
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 获得参数map（同名参数以 , 分割）
	 * @param request
	 * @return
	 */
	public static Map<String, String> getParameterMap(final ServletRequest request) {
		Enumeration<String> it = request.getParameterNames();
		HashMap<String,String> result = new HashMap<>();
		while(it.hasMoreElements()){
			String name = it.nextElement();
			String[] values = request.getParameterValues(name);
			if(values.length==1){
				result.put(name, values[0]);
			}else{
				StringBuilder sb = new StringBuilder(100);
				int i = 0;
				// The separator is added only between values: ["x","y","z"] gives "x,y,z".
				while(true){
					String str = values[i++];
					sb.append(str);
					if(i>=values.length){
						break;
					}
					sb.append(",");
				}
				result.put(name, sb.toString());
			}
		}
		return result;
	}
	
	/**
	 * 获取日期参数值<br>
	 * @param request
	 * @param name
	 * @param format
	 * @return
	 */
	public static Date getDateParameter(final ServletRequest request, final String name, String format) {
		return getDateParameter(request, name, format, null);
	}
	
	/**
	 * 获取日期参数值<br>
	 * @param request
	 * @param name
	 * @param format	
	 * @return
	 */
	public static Date getDateParameter(final ServletRequest request, final String name, String format, final String defaultValue) {
		// The default string is parsed with the same format, so it must match the pattern. Text
		// that does not parse gives null, not the default.
		String value = getCleanStringParameter(request, name, defaultValue);
		if (value != null) {
			try {
				// SimpleDateFormat is not thread-safe, so a new one is created per call rather
				// than shared.
				return new SimpleDateFormat(format).parse(value);
			} catch (ParseException e) {
				return null;
			}
		}
		return null;
	}
	
	/**
	 * 获取 Interger 参数
	 * @param request
	 * @param name
	 * @return
	 */
	public static Integer getIntegerParameter(final ServletRequest request, final String name) {
		return getIntegerParameter(request, name, null);
	}
	
	/**
	 * 获取 Interger 参数
	 * @param request
	 * @param name
	 * @param defaultValue
	 * @return
	 */
	public static Integer getIntegerParameter(final ServletRequest request, final String name, Integer defaultValue) {
		// Non-numeric or out-of-range text falls back to the default, e.g. "abc" or "3000000000".
		final String val = getCleanStringParameter(request, name);
		if (val != null) {
			try {
				return Integer.parseInt(val);
			} catch (Exception e) {
				return defaultValue;
			}
		}
		return defaultValue;
	}
	
	/**
	 * 获取 int 数值
	 * @param request
	 * @param name
	 * @param defaultValue
	 * @return
	 */
	public static int getIntParameter(final ServletRequest request, final String name, int defaultValue) {
		final String val = getCleanStringParameter(request, name);
		if (val != null) {
			try {
				return Integer.parseInt(val);
			} catch (Exception e) {
				return defaultValue;
			}
		}
		return defaultValue;
	}
	
	
	/**
	 * 获取请求者IP
	 * @param request
	 * @return
	 */
	public static String getRemoteIP(HttpServletRequest request){
		// Headers are tried in this order. The first one that is non-empty and not "unknown" wins,
		// and the socket address comes last. A forwarded header holding several comma-separated
		// addresses is returned as it is.
		String ip = request.getHeader("x-forwarded-for");
		if(ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
			ip = request.getHeader("Proxy-Client-IP");
		}
		if(ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
			ip = request.getHeader("WL-Proxy-Client-IP");
		}
		if(ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
			ip = request.getRemoteAddr();
		}
		return ip;
	}
}
