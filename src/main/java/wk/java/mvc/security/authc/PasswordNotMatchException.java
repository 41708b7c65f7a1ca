/*
 * Thrown by updateSuperAccountPassword when the old password does not match; it extends
 * SecurityException directly, not AuthenticationException.
 */
package wk.java.mvc.security.authc;

/**
 * 密码错误异常
 */
public class PasswordNotMatchException extends wk.java.mvc.security.SecurityException {

	private static final long serialVersionUID = 3892300538853006070L;

	public PasswordNotMatchException() {
		super();
	}

	public PasswordNotMatchException(String messageCode) {
		super(messageCode);
	}
}
