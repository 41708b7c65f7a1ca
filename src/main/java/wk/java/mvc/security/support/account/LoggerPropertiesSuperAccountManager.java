/*
 * Adds operation logging to the properties-backed super account manager. After the parent changes
 * the super account's password, or enables or disables the account, this class records an
 * Operation of type SUPER. The record is written only when SecurityCenter reports logging enabled
 * for that type, and it names the current user as operator.
 */
package wk.java.mvc.security.support.account;

import wk.java.mvc.security.SecurityCenter;
import wk.java.mvc.security.authc.PasswordNotMatchException;
import wk.java.mvc.security.authc.PropertiesSuperAccountManager;
import wk.java.mvc.security.operation.Operation;

public class LoggerPropertiesSuperAccountManager extends PropertiesSuperAccountManager {
	private static final String LOG_OPERATION_TYPE = "SUPER";
	private static final String LOG_OPERATION_NAME = "超管设置";

	@Override
	public void updateSuperAccountPassword(String oldPassword, String newPassword) throws PasswordNotMatchException {
		// The parent update runs first, so a PasswordNotMatchException leaves no log entry.
		super.updateSuperAccountPassword(oldPassword, newPassword);
		if (SecurityCenter.isLogEnabled(LOG_OPERATION_TYPE)) {
			fireLogger("更新 [超级管理员] 密码");
		}
	}

	@Override
	protected void doSetSuperAccountEnabled(boolean superAccountEnabled) {
		super.doSetSuperAccountEnabled(superAccountEnabled);
		// The log check comes after the parent call, so the entry is written only once the state
		// change has returned normally.
		if (SecurityCenter.isLogEnabled(LOG_OPERATION_TYPE)) {
			fireLogger((superAccountEnabled ? "启用" : "禁用") + " [超级管理员] 账号");
		}
	}

	/**
	 * Builds the Operation record. Only text varies between callers, while type and name are the
	 * class constants.
	 */
	private void fireLogger(String text) {
		Operation operation = new Operation();
		operation.setOperationType(LOG_OPERATION_TYPE);
		operation.setOperationName(LOG_OPERATION_NAME);
		// Requires authentication info for the current user, because its name becomes the operator
		// name.
		operation.setOperatorName(SecurityCenter.getAuthenticationInfo().getName());
		operation.setText(text);
		SecurityCenter.log(operation);
	}
}
