/*
 * Resolves a login name to an account, preferring the super account held by SecurityCenter over
 * the configured list.
 */
package example;

import java.util.List;

import wk.java.mvc.security.SecurityCenter;
import wk.java.mvc.security.support.account.Account;
import wk.java.mvc.security.support.account.AccountService;

/**
 * 示例帐号服务：先查超级管理员，再查配置中的帐号。
 */
public class UserService implements AccountService {

	private List<User> users;

	public void setUsers(List<User> users) {
		this.users = users;
	}

	@Override
	public Account findAccount(String username) {
		// Checked first, so a listed user with the same name cannot shadow the super account.
		Account superAccount = (Account) SecurityCenter.getSuperAccount(username);
		if (superAccount != null) {
			return superAccount;
		}
		// setUsers must have run before any lookup reaches this loop.
		for (User user : users) {
			if (user.getName().equals(username)) {
				return user;
			}
		}
		// An unknown name yields null.
		return null;
	}
}
