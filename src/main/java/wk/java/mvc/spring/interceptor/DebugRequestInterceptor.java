/*
 * Logs a summary of each incoming request at debug level before the controller runs, and never
 * blocks the request. preHandle checks a debug flag that is captured when the instance is built.
 * It then calls printRequestParameters, which builds the text from request metadata, the remote IP
 * helper and every parameter. getStringValue flattens each parameter's value array. Any exception
 * while building the text is logged as an error and swallowed, so the handler chain continues.
 */
package wk.java.mvc.spring.interceptor;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

import wk.java.mvc.util.HttpServletRequestUtils;

/**
 * 请求发送记录拦截器
 */
public class DebugRequestInterceptor extends HandlerInterceptorAdapter {

	private final Log log = LogFactory.getLog(getClass());
	
	/**
	 * Read once when the instance is created, so a later change to the logger level at runtime is
	 * not seen by this interceptor.
	 */
	private final boolean debugEnabled = this.log.isDebugEnabled();
	
	/** 控制器执行之前的拦截 **/
	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
		if (debugEnabled) {
			try {
				printRequestParameters(request);
			} catch (Exception e) {
				log.error("调试参数异常：", e);
			}
		}
		// Always true, so the request proceeds even when logging fails.
		return true;
	}
	
	/**
	 * 输出请求参数
	 * @param request
	 */
	private void printRequestParameters(HttpServletRequest request) {
		StringBuilder sb = new StringBuilder(300);
		sb.append("\n\t请求地址：").append(request.getRequestURI());
		sb.append("\n\t区域语言：").append(request.getLocale());
		sb.append("\n\t内容类型：").append(request.getContentType());
		sb.append("\n\t字符编码：").append(request.getCharacterEncoding());
		sb.append("\n\t请求方式：").append(request.getMethod());
		sb.append("\n\t请求者IP：").append(HttpServletRequestUtils.getRemoteIP(request));
		Map<String, String[]> pMap = request.getParameterMap();
		Iterator<Map.Entry<String, String[]>> it = pMap.entrySet().iterator();
		sb.append("\n\t请求参数：");
		// The do-while runs only when at least one parameter exists; otherwise "无" is appended on
		// the same line.
		if(it.hasNext()){
			do {
				Map.Entry<String, String[]> e = it.next();
				String name = e.getKey();
				String value = getStringValue(e.getValue());
				sb.append("\n\t\t").append(name).append("=").append(value);
			} while(it.hasNext());
			sb.append("\n");
		} else {
			sb.append("无");
		}
		this.log.debug(sb);
	}

	/**
	 * 将request中接收到的参数转为字符串
	 * @param value
	 * @return
	 */
	private String getStringValue(String[] value) {
		String paramValue;
		// Example: {"a"} gives "a", {"a","b"} gives "[a, b]", and an empty array falls to the last
		// branch and gives "[]".
		if(value == null){
			paramValue = "";
		}else if(value.length==1){
			paramValue=value[0];
		}else{
			paramValue=Arrays.toString(value);
		}
		return paramValue;
	}

}
