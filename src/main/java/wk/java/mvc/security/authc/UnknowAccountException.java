package wk.java.mvc.security.authc;

/**
 * 未知账户
 */
public class UnknowAccountException extends AuthenticationException {

	/**
	 * Thrown by findAccount when doFindAccount returns null for the token's name.
	 */
	private static final long serialVersionUID = -5347341265474715418L;

	/**
	 * Creates a new UnknowAccountException.
	 */
	public UnknowAccountException() {
	}

	/**
	 * Constructs a new UnknowAccountException.
	 * 
	 * @param message
	 *            the reason for the exception
	 */
	public UnknowAccountException(String message) {
		super(message);
	}
}
