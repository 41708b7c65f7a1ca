/*
 * Contract for logging in and reading back the logged-in subject.
 */
package wk.java.mvc.security.authc;

import wk.java.mvc.security.TimeoutException;

public interface Authenticator {

	/**
	 * Concatenating the Class gives the key interface
	 * wk.java.mvc.security.authc.Authenticator_AUTHCED_SESSION_KEY.
	 */
	String AUTHCED_SESSION_KEY = Authenticator.class + "_AUTHCED_SESSION_KEY";

	void authenticate(AuthenticationToken authenticationToken) throws AuthenticationException;

	NameAware getAuthenticationInfo() throws TimeoutException;

	boolean isSuper() throws TimeoutException;

}
