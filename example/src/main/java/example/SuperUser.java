/*
 * A User marked Super, so RoleAuthorizer grants it every role.
 */
package example;

import wk.java.mvc.security.Super;

/**
 * 超级管理员帐号。
 */
public class SuperUser extends User implements Super {

	private static final long serialVersionUID = 1L;
}
