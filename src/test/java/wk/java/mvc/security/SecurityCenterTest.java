/*
 * Checks SecurityCenter's login, logout, authentication state, role checks and role naming against
 * the context that Caller rebuilds before each test. Each failing login must throw its own
 * exception type and leave nobody logged in.
 */
package wk.java.mvc.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import wk.java.mvc.security.authc.AuthenticationToken;
import wk.java.mvc.security.authc.Authenticator;
import wk.java.mvc.security.authc.IncorrectPasswordException;
import wk.java.mvc.security.authc.UnknowAccountException;
import wk.java.mvc.security.authz.NoRoleException;
import wk.java.mvc.security.authz.role.NoSuchRoleException;
import wk.java.mvc.security.captcha.IncorrectCaptchaException;
import wk.java.mvc.security.support.account.LockedAccountException;

/**
 * 登录、注销、当前用户、角色。
 */
public class SecurityCenterTest {

	@BeforeEach
	public void setUp() {
		Caller.setUp();
	}

	@Test
	public void loginPutsTheAccountInTheSession() {
		// Uppercase "ABCD" against the stored "abcd" still passes, so the captcha match ignores
		// case.
		Caller.login("tom", "secret", "ABCD");
		Object info = Caller.request.getSession().getAttribute(Authenticator.AUTHCED_SESSION_KEY);
		assertEquals("tom", ((Caller.User) info).getName());
		assertSame(info, SecurityCenter.getAuthenticationInfo());
		// A successful login consumes the captcha.
		assertNull(Caller.request.getSession().getAttribute("KAPTCHA_SESSION_KEY"));
		// The token's text form leaves the password out.
		assertFalse(new AuthenticationToken("tom", "secret", "abcd").toString().contains("secret"));
	}

	@Test
	public void failedLoginsThrowAndLeaveNobodyLoggedIn() {
		assertFails(UnknowAccountException.class, () -> Caller.login("nobody", "secret", "abcd"));
		assertFails(IncorrectPasswordException.class, () -> Caller.login("tom", "wrong", "abcd"));
		// An empty password counts as a wrong password, not as a separate error.
		assertFails(IncorrectPasswordException.class, () -> Caller.login("tom", "", "abcd"));
		// 存储的是 MD5 形式，直接输入它不能登录
		assertFails(IncorrectPasswordException.class, () -> Caller.login("tom", Caller.SECRET, "abcd"));
		// ann's password is right, but her LOCKED status refuses the login.
		assertFails(LockedAccountException.class, () -> Caller.login("ann", "secret", "abcd"));
		assertFails(IncorrectCaptchaException.class, () -> Caller.login("tom", "secret", "abce"));
		assertFails(IncorrectCaptchaException.class, () -> Caller.login("tom", "secret", null));
		Caller.bindNewRequest();
		// A new request has no captcha in its session, so even the right code fails.
		assertFails(IncorrectCaptchaException.class, () -> SecurityCenter.login(new AuthenticationToken("tom", "secret", "abcd")));
	}

	@Test
	public void aCaptchaServesOnce() {
		Caller.login("tom", "secret", "abcd");
		// The same request is reused but Caller.login is skipped, so nothing re-stores the captcha
		// that the first login removed.
		assertThrows(IncorrectCaptchaException.class, () -> SecurityCenter.login(new AuthenticationToken("tom", "secret", "abcd")));
	}

	/**
	 * Also asserts that the failure left no one logged in.
	 */
	private void assertFails(Class<? extends Throwable> type, Executable login) {
		assertThrows(type, login);
		assertFalse(SecurityCenter.isAuthenticated());
	}

	@Test
	public void logoutAndWhoIsLoggedIn() {
		// Without a login, checkAuthenticated throws TimeoutException, the same type the
		// interceptor test expects.
		assertThrows(TimeoutException.class, SecurityCenter::checkAuthenticated);
		assertFalse(SecurityCenter.isAuthenticated());

		Caller.login("tom", "secret", "abcd");
		assertTrue(SecurityCenter.isAuthenticated());
		assertFalse(SecurityCenter.isSuper());
		SecurityCenter.logout();
		assertFalse(SecurityCenter.isAuthenticated());
		// A second logout with nobody logged in does not throw.
		SecurityCenter.logout();

		Caller.login("root", "root", "abcd");
		assertTrue(SecurityCenter.isSuper());
		// The session holds the very SuperUser instance built in setUp.
		assertSame(Caller.root, SecurityCenter.getAuthenticationInfo());
	}

	@Test
	public void rolesGoThroughTheAuthorizer() {
		assertFalse(SecurityCenter.hasRole("1"));
		// Without a login, hasRole answers false, while checkRole throws TimeoutException rather
		// than NoRoleException.
		assertThrows(TimeoutException.class, () -> SecurityCenter.checkRole("1"));

		Caller.login("joe", "secret", "abcd");
		assertTrue(SecurityCenter.hasRole("2"));
		assertFalse(SecurityCenter.hasRole("1"));
		NoRoleException e = assertThrows(NoRoleException.class, () -> SecurityCenter.checkRole("1"));
		// The exception names the role that was required.
		assertEquals("1", e.getRequiredSource());
	}

	@Test
	public void roleManagerNamesTheRoles() {
		assertEquals("管理员", SecurityCenter.getRoleName("1"));
		// Id 9 has no role, so an empty name sits between the 、 separators.
		assertEquals("管理员、、用户", SecurityCenter.getRoleNames("1,9,2"));
		assertNull(SecurityCenter.getRoleNames((String) null));
		// Names follow the order of the given list.
		assertEquals("用户、管理员", SecurityCenter.getRoleNames(Arrays.asList("2", "1")));
		assertEquals(2, SecurityCenter.getAllRoles().size());
		// Returns quietly when every id is known.
		SecurityCenter.containsAllRoles(new String[] { "1", "2" });
		NoSuchRoleException e = assertThrows(NoSuchRoleException.class,
			() -> SecurityCenter.containsAllRoles(new String[] { "1", "9" }));
		assertEquals("9", e.getRequiredSource());
	}
}
