/*
 * Authorization failure for a role id that has no entry. Both constructors hand the id, and
 * optionally a message, to AuthorizationException.
 */
package wk.java.mvc.security.authz.role;

import java.io.Serializable;

import wk.java.mvc.security.authz.AuthorizationException;

public class NoSuchRoleException extends AuthorizationException {

	private static final long serialVersionUID = -7502313383821078577L;

	public NoSuchRoleException(Serializable role) {
		super(role);
	}
	
	public NoSuchRoleException(String message, Serializable role) {
		super(message, role);
	}
	
}
