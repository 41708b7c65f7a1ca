/*
 * Spring MVC interceptor that runs the configured annotation handlers before a controller method
 * is invoked. It first offers the method itself to each handler in list order, then the method's
 * declaring class. The first handler that finds its annotation ends the search. Handlers signal
 * denial only by throwing, so preHandle itself always returns true.
 */
package wk.java.mvc.security.authz.spring.interceptor;

import java.lang.reflect.Method;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

import wk.java.mvc.security.authz.annotation.support.AnnotationHandler;

public class AnnotationsAuthorizingMethodInterceptor extends HandlerInterceptorAdapter {

	/**
	 * Must be set before any request arrives, because preHandle iterates over it without a null
	 * check.
	 */
	private List<AnnotationHandler> annotationHandlers;
 	public void setAnnotationHandlers(List<AnnotationHandler> annotationHandlers) {
 		this.annotationHandlers = annotationHandlers;
	}

    protected final Log log = LogFactory.getLog(getClass());
    
    /**
     * Read once, when the interceptor is constructed.
     */
    protected final boolean debugEnabled = log.isDebugEnabled();
 	
	@Override
	public boolean preHandle(HttpServletRequest request,
			HttpServletResponse response, Object handler) throws Exception
	{
		// 静态资源等不是控制器方法的处理器直接放行
		if (!(handler instanceof HandlerMethod)) return true;
		Method method = getCallingHandlerMethod(handler);
		
		boolean isContinue = true;
		// "先"从方法注解进行检查
		for ( AnnotationHandler h : annotationHandlers ) {
			// Method annotations take precedence over class annotations, and list order decides
			// which handler wins. For example, a NoAuthorize handler listed first stops a
			// RequiresRoles handler that comes later.
			isContinue = h.authorize( method );            //如果已处理，返回 false
			if (!isContinue) return true;
		}
		
		// 再从类注解进行检查
		Class<?> declaringClass = method.getDeclaringClass();
		for ( AnnotationHandler h : annotationHandlers ) {
			isContinue = h.authorize( declaringClass );     //如果已处理，返回 false
			if (!isContinue) return true;
		}

		// Reached when no handler found its annotation, so the request proceeds unchecked.
		return true;
	}
	
	private Method getCallingHandlerMethod(Object handler) {
		// preHandle passes only a HandlerMethod here.
		HandlerMethod handlerMethod = (HandlerMethod)handler;
		Method callingMethod = handlerMethod.getMethod();
		if (debugEnabled) {
			StringBuilder sb = new StringBuilder(100);
			sb.append("拦截方法：\n\t").append(callingMethod.getReturnType().getSimpleName()).append(" ")
			.append(callingMethod.getDeclaringClass().getSimpleName()).append(".")
			.append(callingMethod.getName()).append("(");
			Class<?>[] types = callingMethod.getParameterTypes();
			// The index advances before the comparison, so a comma goes between types but not
			// after the last: (String, int).
			for (int i = 0, j = types.length; i < j; ) {
				Class<?> c = types[i++];
				sb.append(c.getSimpleName());
				if (i < j) sb.append(", ");
			}
			sb.append(")");
			log.debug(sb);
		}
		return callingMethod;
	}
	

}
