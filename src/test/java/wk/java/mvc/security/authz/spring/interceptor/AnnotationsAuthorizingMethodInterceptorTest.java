/*
 * Runs the annotation interceptor's preHandle on HandlerMethods of a controller that requires role
 * "1" at class level. A method-level NoAuthorize opens a method, a method-level
 * RequiresAuthentication replaces the class role requirement, and an unannotated method inherits
 * it. A caller who is not logged in gets TimeoutException, a missing role gives NoRoleException,
 * and a handler that is not a HandlerMethod is let through.
 */
package wk.java.mvc.security.authz.spring.interceptor;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.method.HandlerMethod;

import wk.java.mvc.security.Caller;
import wk.java.mvc.security.TimeoutException;
import wk.java.mvc.security.authz.NoRoleException;
import wk.java.mvc.security.authz.annotation.NoAuthorize;
import wk.java.mvc.security.authz.annotation.RequiresAuthentication;
import wk.java.mvc.security.authz.annotation.RequiresRoles;
import wk.java.mvc.security.authz.annotation.support.NoAuthorizeAnnotationHandler;
import wk.java.mvc.security.authz.annotation.support.RequiresAuthenticationAnnotationHandler;
import wk.java.mvc.security.authz.annotation.support.RequiresRolesAnnotationHandler;

/**
 * 控制器方法的注解守卫。
 */
public class AnnotationsAuthorizingMethodInterceptorTest {

	@RequiresRoles("1")
	public static class AdminController {
		public void byClass() {
		}

		@RequiresAuthentication
		public void byMethod() {
		}

		@NoAuthorize
		public void open() {
		}
	}

	private final AnnotationsAuthorizingMethodInterceptor interceptor = new AnnotationsAuthorizingMethodInterceptor();

	@BeforeEach
	public void setUp() {
		Caller.setUp();
		// Sets the three handlers the assertions rely on; the field is rebuilt for each test
		// instance.
		interceptor.setAnnotationHandlers(Arrays.asList(new NoAuthorizeAnnotationHandler(),
			new RequiresAuthenticationAnnotationHandler(), new RequiresRolesAnnotationHandler()));
	}

	private boolean call(String method) throws Exception {
		// Resolves the method by name alone, which works because each name is unique and takes no
		// arguments.
		HandlerMethod handler = new HandlerMethod(new AdminController(), method);
		return interceptor.preHandle(Caller.request, new MockHttpServletResponse(), handler);
	}

	@Test
	public void annotationsDecide() throws Exception {
		// NoAuthorize lets the call through even with no login.
		assertTrue(call("open"));
		assertThrows(TimeoutException.class, () -> call("byMethod"));
		assertThrows(TimeoutException.class, () -> call("byClass"));

		Caller.login("joe", "secret", "abcd");
		assertTrue(call("open"));
		// joe lacks role 1, yet byMethod passes, because its own annotation only needs a login.
		assertTrue(call("byMethod"));
		assertThrows(NoRoleException.class, () -> call("byClass"));

		// Logging in tom, who has role 1, replaces joe in the same session.
		Caller.login("tom", "secret", "abcd");
		assertTrue(call("byClass"));
	}

	@Test
	public void otherHandlersPassThrough() throws Exception {
		// A plain Object handler is passed without any check, even with no login.
		assertTrue(interceptor.preHandle(Caller.request, new MockHttpServletResponse(), new Object()));
	}
}
