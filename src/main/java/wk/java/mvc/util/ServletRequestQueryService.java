package wk.java.mvc.util;

import javax.servlet.ServletRequest;

/**
 * Servlet 请求条件下的查询服务
 */
public interface ServletRequestQueryService {
	
	/**
	 * 基于请求执行查询
	 * @param request
	 * @return
	 */
	ResultSet executeQuery(ServletRequest request);

}
