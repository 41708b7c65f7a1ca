/*
 * An authentication failure for an account whose status does not permit login.
 * AccountAuthenticator.checkLoginStatus throws it.
 */
package wk.java.mvc.security.support.account;

import wk.java.mvc.security.authc.AuthenticationException;

public class LockedAccountException extends AuthenticationException {
	private static final long serialVersionUID = 711729129919315892L;

	public LockedAccountException() {
	}

	public LockedAccountException(String message) {
		super(message);
	}
}
