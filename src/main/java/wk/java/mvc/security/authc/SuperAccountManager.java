/*
 * Controls a single super account: whether it is enabled, its password, and lookup by name.
 */
package wk.java.mvc.security.authc;

public interface SuperAccountManager {

	boolean isSuperAccountEnabled();// 是否启用超级账号

	void setSuperAccountEnabled(boolean superAccountEnabled);// 设置是否启用超级账号

	void updateSuperAccountPassword(String oldPassword, String newPassword) throws PasswordNotMatchException;

	UsernamePasswordAware getSuperAccount(String name);
}
