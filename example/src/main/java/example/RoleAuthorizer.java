/*
 * Grants every role to an account that implements Super; any other account needs the role among
 * its comma-separated role ids, otherwise NoRoleException is thrown.
 */
package example;

import java.util.Arrays;

import wk.java.mvc.security.Super;
import wk.java.mvc.security.authz.Authorizer;
import wk.java.mvc.security.authz.NoRoleException;

/**
 * 示例授权器：超级管理员拥有所有角色，其他帐号按角色 Id 检查。
 */
public class RoleAuthorizer implements Authorizer {

	@Override
	public void checkRole(Object subject, String role) throws NoRoleException {
		if (subject instanceof Super) {
			return;
		}
		// Ids must match exactly, since split does not trim: with "1, 2" the second id is " 2",
		// and role "2" is refused.
		if (!Arrays.asList(((User) subject).getRoleIds().split(",")).contains(role)) {
			throw new NoRoleException(role);
		}
	}
}
