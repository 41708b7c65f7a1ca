package wk.java.mvc.security.authz;

import java.io.Serializable;

/**
 * Parent class for authorization (access control) problems.
 */
public abstract class AuthorizationException extends wk.java.mvc.security.SecurityException {

	/**
	 * 所需要的源
	 */
	private Serializable requiredSource;

	private static final long serialVersionUID = 6443053139180779518L;

	/**
	 * Creates a new AuthorizationException.
	 */
	public AuthorizationException(Serializable requiredSource) {
		// requiredSource may be null; getFieldValues then returns a one-element array holding
		// null.
		super();
		this.requiredSource = requiredSource;
	}

	/**
	 * Constructs a new AuthorizationException using the specified message.
	 * 
	 * @param message
	 *            the reason for the exception
	 */
	public AuthorizationException(String message, Serializable requiredSource) {
		super(message);
		this.requiredSource = requiredSource;
	}

	public Serializable getRequiredSource() {
		return requiredSource;
	}

	/**
	 * The required source is the only field value, e.g. the missing role name for NoRoleException.
	 */
	@Override
	public Object[] getFieldValues() {
		return new Object[] { requiredSource };
	}
}
