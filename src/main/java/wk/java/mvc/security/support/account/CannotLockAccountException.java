/*
 * Signals that an account could not be locked. It carries an optional message and extends the
 * framework's SecurityException.
 */
package wk.java.mvc.security.support.account;

public class CannotLockAccountException extends wk.java.mvc.security.SecurityException {
	private static final long serialVersionUID = 8157864303164790548L;

	public CannotLockAccountException() {
	}

	public CannotLockAccountException(String message) {
		super(message);
	}
}
