/*
 * Specialises the authenticator for accounts found by name alone, whose stored password comes from
 * getPassword; subclasses implement only doFindAccount(String).
 */
package wk.java.mvc.security.authc;

public abstract class AbstractUsernamePasswordAuthenticator<T extends UsernamePasswordAware> extends AbstractAuthenticator<T> {

	@Override
	protected String getAccountPassword(UsernamePasswordAware account) {
		return account.getPassword();
	}

	@Override
	protected T doFindAccount(AuthenticationToken authenticationToken) {
		return doFindAccount(authenticationToken.getName());
	}

	protected abstract T doFindAccount(String name);
}
