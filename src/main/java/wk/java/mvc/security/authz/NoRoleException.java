/*
 * Signals a missing role; the role name becomes requiredSource, which getFieldValues returns as
 * its only element.
 */
package wk.java.mvc.security.authz;

/**
 * 缺少角色
 */
public class NoRoleException extends AuthorizationException {

	private static final long serialVersionUID = -469637658067982857L;

	public NoRoleException(String message, String requireRole) {
		super(message, requireRole);
	}

	public NoRoleException(String requireRole) {
		super(requireRole);
	}
}
