/*
 * A bean account read by UserService, RoleAuthorizer and DemoController.home.
 */
package example;

import java.io.Serializable;

import wk.java.mvc.security.support.account.Account;

/**
 * 示例帐号：名称、MD5 密码、状态与逗号分隔的角色 Id 。
 */
public class User implements Account, Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String password;
	/**
	 * New accounts start with status "OK".
	 */
	private String status = "OK";
	/**
	 * Starts empty rather than null so RoleAuthorizer's split never meets null; "" splits into one
	 * empty id, which matches no role.
	 */
	private String roleIds = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Widened to Serializable to fit Account.getStatus.
	 */
	public Serializable getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRoleIds() {
		return roleIds;
	}

	public void setRoleIds(String roleIds) {
		this.roleIds = roleIds;
	}
}
