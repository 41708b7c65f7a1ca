/*
 * Checks that the debug interceptor lets requests through: preHandle returns true both for a POST
 * with single- and multi-valued parameters and for a bare request with no parameters.
 */
package wk.java.mvc.spring.interceptor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * 请求调试日志。
 */
public class DebugRequestInterceptorTest {

	@Test
	public void logsAndLetsTheRequestThrough() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/login");
		request.addParameter("name", "tom");
		// Gives one parameter two values, so logging must handle a value array longer than one.
		request.addParameter("role", "1", "2");
		DebugRequestInterceptor interceptor = new DebugRequestInterceptor();
		assertTrue(interceptor.preHandle(request, new MockHttpServletResponse(), null));
		assertTrue(interceptor.preHandle(new MockHttpServletRequest(), new MockHttpServletResponse(), null));
	}
}
