/*
 * Lets each resolver subclass handle only exceptions of its own type argument, returning null for
 * everything else so Spring moves on to the next resolver.
 */
package wk.java.mvc.spring.exception;

import java.lang.reflect.ParameterizedType;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.ModelAndView;

public abstract class ExceptionResolverTemplate<T extends Exception>
		implements HandlerExceptionResolver {
	/**
	 * logger in {@link Logger}
	 */
	protected final Logger log = LogManager.getLogger(this.getClass());

	/**
	 * 仅处理与本类泛型参数类型匹配的异常，其他异常返回 null
	 */
	@Override
	public final ModelAndView resolveException(HttpServletRequest request,
			HttpServletResponse response, Object handler, Exception ex) {
		T exception = null;

		try {
			// Reads the argument from the direct superclass of the runtime class, e.g.
			// BindException for BindExceptionResolver; a class not directly parameterized with a
			// concrete class hits the catch and returns null.
			@SuppressWarnings("unchecked")
			Class<T> c = (Class<T>) ((ParameterizedType) this.getClass()
					.getGenericSuperclass()).getActualTypeArguments()[0];
			// Subclasses of the argument also match.
			if (!c.isAssignableFrom(ex.getClass()))
				return null;
			exception = (T) ex;
		} catch (Exception e) {
			return null;
		}

		if (exception != null)
			return doResolveException(request, response, handler, exception);
		else
			return null;
	}

	protected abstract ModelAndView doResolveException(
			HttpServletRequest request, HttpServletResponse response,
			Object handler, T ex);
}
