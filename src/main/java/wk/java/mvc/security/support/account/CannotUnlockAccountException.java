/*
 * Signals that an account could not be unlocked. It carries an optional message and extends the
 * framework's SecurityException.
 */
package wk.java.mvc.security.support.account;

public class CannotUnlockAccountException extends wk.java.mvc.security.SecurityException {
	private static final long serialVersionUID = -8077826380554333553L;

	public CannotUnlockAccountException() {

	}

	public CannotUnlockAccountException(String message) {
		super(message);
	}
}
