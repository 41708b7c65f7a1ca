/*
 * Authenticates username/password logins against accounts that an injected AccountService
 * supplies, and rejects any account whose status SecurityCenter does not report as OK.
 * doFindAccount does the lookup. onAfterPasswordMatched runs the status check, which throws
 * LockedAccountException.
 */
package wk.java.mvc.security.support.account;

import java.io.Serializable;

import wk.java.mvc.security.SecurityCenter;
import wk.java.mvc.security.authc.AbstractUsernamePasswordAuthenticator;

public class AccountAuthenticator<T extends Account> extends AbstractUsernamePasswordAuthenticator<T> {
	/**
	 * Must be set through setAccountService before the first lookup, or doFindAccount fails with
	 * NullPointerException.
	 */
	private AccountService accountService;

	public void setAccountService(AccountService accountService) {
		this.accountService = accountService;
	}

	@Override
	protected T doFindAccount(String username) {
		// The cast is unchecked, so the service must return accounts of the subtype this
		// authenticator is parameterized with.
		return (T) accountService.findAccount(username);
	}

	@Override
	protected void onAfterPasswordMatched(T account) throws LockedAccountException {
		checkLoginStatus(account);
	}

	protected void checkLoginStatus(T account) throws LockedAccountException {
		Serializable status = account.getStatus();
		log.debug("检查用户状态：{}", status);
		if (!isStatusLoginEnabled(status)) {
			throw new LockedAccountException();
		}
	}

	/**
	 * Subclasses can override this to change which statuses may log in.
	 */
	protected boolean isStatusLoginEnabled(Serializable status) {
		return SecurityCenter.isStatusOK(status);
	}
}
