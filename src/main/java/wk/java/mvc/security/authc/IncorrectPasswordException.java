package wk.java.mvc.security.authc;

/**
 * 密码错误异常
 */
public class IncorrectPasswordException extends AuthenticationException {

	/**
	 * Thrown by AbstractAuthenticator when the supplied password does not equal the account's
	 * stored one.
	 */
	private static final long serialVersionUID = 2418893146252768472L;

	/**
	 * Creates a new IncorrectPasswordException.
	 */
	public IncorrectPasswordException() {
		super();
	}

	/**
	 * Constructs a new IncorrectPasswordException.
	 * 
	 * @param messageCode
	 *            信息KEY
	 */
	public IncorrectPasswordException(String messageCode) {
		super(messageCode);
	}
}
