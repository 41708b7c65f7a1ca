/*
 * Gives AbstractHttpSessionManager the request that Spring's RequestContextHolder has bound to the
 * current thread, and exists as an eagerly created singleton. When no request is bound, getRequest
 * throws CannotCreateSessionException.
 */
package wk.java.mvc.session;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public final class SpringHttpSessionManager extends AbstractHttpSessionManager {
	private static final SpringHttpSessionManager instance = new SpringHttpSessionManager();

	public static SpringHttpSessionManager getInstance() {
		return instance;
	}

	private SpringHttpSessionManager() {
		// instance is still null while the static initializer runs this constructor, so only that
		// first construction passes and any later reflective call throws.
		if (instance != null){
      throw new RuntimeException();
    }
	}

	@Override
	protected HttpServletRequest getRequest() throws SessionException {
		RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
		if (requestAttributes == null) {
			throw new CannotCreateSessionException("当前线程没有绑定 Request，此类实现依赖于 Spring MVC。");
		}
		// The cast requires servlet-based request attributes, and any other RequestAttributes type
		// raises ClassCastException.
		return ((ServletRequestAttributes) requestAttributes).getRequest();
	}
}
