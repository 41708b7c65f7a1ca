/*
 * Holds one super account in memory and saves its enabled flag and password to a class-path
 * properties file. The file is loaded once in the constructor. Each later change sets one key on
 * that same Properties object and writes the whole object back. getSuperAccount returns the
 * account only while the flag is on and the name matches, so setSuperAccount must run before the
 * flag is enabled.
 */
package wk.java.mvc.security.authc;

import java.util.Properties;

import wk.java.mvc.security.SecurityCenter;
import wk.java.mvc.security.Super;
import wk.java.mvc.util.EqualUtils;
import wk.java.mvc.util.PropertiesUtils;

public class PropertiesSuperAccountManager implements SuperAccountManager {

	private Boolean superAccountEnabled;
	private UsernamePasswordAware superAccount;

	private String superAdminEnabledKey = "superadmin.enabled";
	private String superAdminPasswordKey = "superadmin.password";

	public void setSuperAccount(UsernamePasswordAware superAccount) {
		// Rejecting other types keeps isSuper, which tests only for Super, true for this account.
		if (superAccount instanceof Super) {
			this.superAccount = superAccount;
		} else {
			throw new RuntimeException("超管实体类必须实现 org.k9999.mvc.security.Super: " + superAccount.getClass().getName());
		}
	}

	public void setSuperAdminEnabledKey(String superAdminEnabledKey) {
		this.superAdminEnabledKey = superAdminEnabledKey;
	}

	public void setSuperAdminPasswordKey(String superAdminPasswordKey) {
		this.superAdminPasswordKey = superAdminPasswordKey;
	}

	private final String propertiesFileLocation;
	private final Properties superAccountProp;

	public PropertiesSuperAccountManager(String propertiesFileLocation) {
		superAccountProp = PropertiesUtils.loadClassPathProperties(propertiesFileLocation);
		this.propertiesFileLocation = propertiesFileLocation;
	}

	public PropertiesSuperAccountManager() {
		this("config/superadmin.cfg.properties");
	}

	@Override
	public UsernamePasswordAware getSuperAccount(String name) {
		if (isSuperAccountEnabled() && EqualUtils.eq(name, superAccount.getName())) {
			return superAccount;
		} else {
			return null;
		}
	}

	/**
	 * 是否启用了超级账号
	 */
	@Override
	public boolean isSuperAccountEnabled() {
		// An unset flag means disabled: this returns false until setSuperAccountEnabled is first
		// called.
		return superAccountEnabled == null ? false : superAccountEnabled;
	}

	/**
	 * 设置是否有超级账号
	 */
	@Override
	public void setSuperAccountEnabled(boolean superAccountEnabled) {
		// The first call, while the field is still null, only sets the in-memory flag; each later
		// call also writes the value to the file.
		if (this.superAccountEnabled != null) {
			doSetSuperAccountEnabled(superAccountEnabled);
		}
		this.superAccountEnabled = superAccountEnabled;
	}

	protected void doSetSuperAccountEnabled(boolean superAccountEnabled) {
		doUpdateAndStoreProperties(superAdminEnabledKey, String.valueOf(superAccountEnabled));
	}

	/**
	 * 设置超级管理密码
	 */
	@Override
	public void updateSuperAccountPassword(String oldPassword, String newPassword) throws PasswordNotMatchException {
		oldPassword = SecurityCenter.password(oldPassword);
		if (oldPassword.equals(superAccount.getPassword())) {
			// 旧密码匹配才可以更改
			String pwd = SecurityCenter.password(newPassword);
			// The file is written before the in-memory password, so if storing throws, the account
			// keeps its old password.
			doUpdateAndStoreProperties(superAdminPasswordKey, pwd);
			superAccount.setPassword(pwd);
		} else {
			throw new PasswordNotMatchException();
		}
	}

	private void doUpdateAndStoreProperties(String key, String value) {
		superAccountProp.setProperty(key, value);
		PropertiesUtils.storeClassPathProperties(superAccountProp, propertiesFileLocation);
	}

}
