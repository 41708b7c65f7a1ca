package wk.java.mvc.security.authc;

/**
 * Parent class for all authentication exceptions.
 */
public abstract class AuthenticationException extends wk.java.mvc.security.SecurityException {

	/**
	 * Superclass of the login failures here; callers of authenticate can catch them all in one
	 * place.
	 */
	private static final long serialVersionUID = -3975903228432489227L;

	/**
	 * Creates a new AuthenticationException.
	 */
	public AuthenticationException() {
		super();
	}

	/**
	 * Constructs a new AuthenticationException.
	 * 
	 * @param message
	 *            the reason for the exception
	 */
	public AuthenticationException(String message) {
		super(message);
	}
}
