/*
 * Tests the Session facade over the request bound to the current thread. Reading attributes, the
 * id or the names must not create an HTTP session, the first write must create one, and invalidate
 * ends it. With no bound request, reads throw CannotCreateSessionException while getHost returns
 * null.
 */
package wk.java.mvc.session;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.web.context.request.RequestContextHolder;

import wk.java.mvc.security.Caller;

/**
 * 会话门面。
 */
public class SessionTest {

	@Test
	public void readsCreateNoSessionWritesDo() {
		// Binds a fresh mock request that has no session yet, as the check with getSession(false)
		// below shows.
		Caller.bindNewRequest();
		assertNull(Session.getAttribute("x"));
		assertNull(Session.removeAttribute("x"));
		assertTrue(Session.getAttributeNames().isEmpty());
		assertNull(Session.getId());
		// getSession(false) returning null proves that none of the five reads above created a
		// session.
		assertNull(Caller.request.getSession(false));

		Session.setAttribute("x", "1");
		MockHttpSession session = (MockHttpSession) Caller.request.getSession(false);
		assertEquals("1", session.getAttribute("x"));
		assertEquals("1", Session.getAttributesMap().get("x"));
		assertEquals(session.getId(), Session.getId());
		// Matches the mock request's default remote address.
		assertEquals("127.0.0.1", Session.getHost());

		Session.invalidate();
		assertTrue(session.isInvalid());
		// After invalidate, reads return null instead of failing on the ended session.
		assertNull(Session.getAttribute("x"));
	}

	@Test
	public void noBoundRequest() {
		// Clears the thread's request so the facade has no request to take a session from.
		RequestContextHolder.resetRequestAttributes();
		assertThrows(CannotCreateSessionException.class, () -> Session.getAttribute("x"));
		assertNull(Session.getHost());
	}
}
