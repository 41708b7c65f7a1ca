/*
 * Runs a fixed login sequence and keeps its result in the session. authenticate checks the
 * captcha, looks up the account, compares passwords, calls two hooks, builds the info object and
 * stores it under AUTHCED_SESSION_KEY. Subclasses supply the account lookup and its stored
 * password. getAuthenticationInfo and isSuper later read that session entry back.
 */
package wk.java.mvc.security.authc;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import wk.java.mvc.security.SecurityCenter;
import wk.java.mvc.security.Super;
import wk.java.mvc.security.TimeoutException;
import wk.java.mvc.session.Session;

public abstract class AbstractAuthenticator<T extends NameAware> implements Authenticator {

	protected final Logger log = LogManager.getLogger(getClass());

	@Override
	public boolean isSuper() throws TimeoutException {
		return isSuper(getAuthenticationInfo());
	}

	/**
	 * An info object counts as super only if it implements Super, so an override of
	 * createAuthenticationInfo that wraps the account must keep that type.
	 */
	protected boolean isSuper(Object subject) {
		return (subject instanceof Super);
	}

	@Override
	public NameAware getAuthenticationInfo() throws TimeoutException {
		Object info = Session.getAttribute(AUTHCED_SESSION_KEY);
		// A session entry that was never set or has gone is reported as TimeoutException, not
		// returned as null.
		if (info == null) {
			throw new TimeoutException();
		} else {
			return (NameAware) info;
		}
	}

	protected void setAuthenticationInfo(NameAware info) {
		Session.setAttribute(AUTHCED_SESSION_KEY, info);
	}

	@Override
	public void authenticate(final AuthenticationToken authenticationToken) {
		checkCaptcha(authenticationToken);
		final T account = findAccount(authenticationToken);
		assertPasswordMatch(authenticationToken, account);
		this.onAfterPasswordMatched(account);
		final NameAware info = this.createAuthenticationInfo(account);
		this.onSuccess(info);
		// The session is written only after every check has passed, so an exception at any earlier
		// step leaves the current session entry untouched.
		setAuthenticationInfo(info);
	}

	/**
	 * 在密码验证通过后，调用这个方法
	 * 
	 * @param account
	 */
	protected void onAfterPasswordMatched(T account) {
		// do nothing
	}

	/**
	 * 验证成功后，调用这个方法
	 * 
	 * @param info
	 */
	protected void onSuccess(NameAware info) {
		// do nothing
	}

	protected void checkCaptcha(AuthenticationToken authenticationToken) {
		SecurityCenter.checkCaptcha(authenticationToken);
	}

	protected NameAware createAuthenticationInfo(T account) {
		return account;
	}

	private void assertPasswordMatch(AuthenticationToken authenticationToken, T account) throws IncorrectPasswordException {
		String inputPassword = SecurityCenter.password(authenticationToken);
		String accountPassword = getAccountPassword(account);
		// Both values are compared exactly as returned, with no trimming or case folding.
		boolean isEqual = inputPassword.equals(accountPassword);
		log.debug("比对密码：\n\t比对结果：{}", isEqual);
		if (!isEqual) {
			throw new IncorrectPasswordException();
		}
	}

	protected abstract String getAccountPassword(T account);

	protected final T findAccount(AuthenticationToken token) {
		log.debug("查找用户：{}", token.getName());
		T principal = doFindAccount(token);
		log.debug("返回用户：{}", principal);
		if (principal == null) {
			throw new UnknowAccountException();
		}
		return principal;
	}

	protected abstract T doFindAccount(AuthenticationToken token);

}
