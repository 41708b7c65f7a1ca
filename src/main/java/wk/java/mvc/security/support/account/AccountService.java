/*
 * Finds an Account by username. AccountAuthenticator uses it for its account lookups.
 */
package wk.java.mvc.security.support.account;

public interface AccountService {
  Account findAccount(String username);
}
