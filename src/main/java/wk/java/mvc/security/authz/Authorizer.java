/*
 * Checks that a subject has a role, throwing AuthorizationException otherwise.
 */
package wk.java.mvc.security.authz;

public interface Authorizer {
	public void checkRole(Object subject, String role) throws AuthorizationException;
}
