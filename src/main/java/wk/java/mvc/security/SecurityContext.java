package wk.java.mvc.security;

import java.io.Serializable;

import wk.java.mvc.security.authc.Authenticator;
import wk.java.mvc.security.authc.SuperAccountManager;
import wk.java.mvc.security.authz.Authorizer;
import wk.java.mvc.security.authz.role.RoleManager;
import wk.java.mvc.security.captcha.CaptchaValidator;
import wk.java.mvc.security.captcha.GoogleKaptchaCaptchaValidator;
import wk.java.mvc.security.operation.mg.OperationManager;
import wk.java.mvc.util.encrypt.PasswordEncryptor;

/**
 * 仅用于配置安全设置时的为bean提供对应的设置，在业务中禁止直接使用，需使用 {@link SecurityCenter}。
 * 
 */
public class SecurityContext
{
	// ----------------自定义部分----------------

	/**
	 * 正常状态标识。
	 */
	private static Serializable statusOK = "OK";

	/**
	 * 登录锁定状态标识。
	 */
	private static Serializable statusLocked = "LOCKED";

	// ----------------特定逻辑部分----------------

	private static Authenticator authenticator;
	/**
	 * The authenticator, authorizer and role manager have no default, and SecurityCenter calls
	 * them without null checks, so they must be set before any security call.
	 */
	private static Authorizer authorizer;
	private static RoleManager roleManager;

	// ----------------选择设置部分----------------

	private static CaptchaValidator captchaValidator = new GoogleKaptchaCaptchaValidator();
	/**
	 * This is null by default, which makes SecurityCenter.password return passwords unchanged.
	 */
	private static PasswordEncryptor passwordEncryptor;

	// ----------------无硬编码依赖部分----------------

	private static SuperAccountManager superAccountManager;
	/**
	 * A null super account manager disables that feature, but a null operation manager makes every
	 * SecurityCenter logging call fail.
	 */
	private static OperationManager operationManager;

	/**
	 * 设置超级用户管理器。
	 * @param superAccountManager 超级用户管理器
	 */
	public void setSuperAccountManager( SuperAccountManager superAccountManager )
	{
		// The setters are instance methods so a bean container can call them, yet they write
		// static fields shared by all instances, so the last configured instance wins.
		SecurityContext.superAccountManager = superAccountManager;
	}

	/**
	 * 设置操作记录管理器。
	 * @param operationManager 操作记录管理器
	 */
	public void setOperationManager( OperationManager operationManager )
	{
		SecurityContext.operationManager = operationManager;
	}

	/**
	 * 设置验证器
	 * @param captchaValidator 验证器
	 */
	public void setCaptchaValidator( CaptchaValidator captchaValidator )
	{
		// Passing null turns captcha checking off throughout SecurityCenter.
		SecurityContext.captchaValidator = captchaValidator;
	}

	/**
	 * 设置密码加密器。
	 * @param passwordEncryptor 密码加密器
	 */
	public void setPasswordEncryptor( PasswordEncryptor passwordEncryptor )
	{
		SecurityContext.passwordEncryptor = passwordEncryptor;
	}

	/**
	 * 设置认证器
	 * @param authenticator 认证器
	 */
	public void setAuthenticator( Authenticator authenticator )
	{
		SecurityContext.authenticator = authenticator;
	}

	/**
	 * 设置授权器
	 * @param authorizer 授权器
	 */
	public void setAuthorizer( Authorizer authorizer )
	{
		SecurityContext.authorizer = authorizer;
	}

	/**
	 * 设置角色管理器。
	 * @param roleManager 角色管理器
	 */
	public void setRoleManager( RoleManager roleManager )
	{
		SecurityContext.roleManager = roleManager;
	}

	/**
	 * 设置锁定登录状态。
	 * @param statusLocked 锁定登录状态
	 */
	public void setStatusLocked( Serializable statusLocked )
	{
		SecurityContext.statusLocked = statusLocked;
	}

	/**
	 * 设置正常状态。
	 * @param statusOK 正常状态
	 */
	public void setStatusOK( Serializable statusOK )
	{
		SecurityContext.statusOK = statusOK;
	}

	/**
	 * 获得认证器
	 * @return 认证器。
	 */
	public static Authenticator getAuthenticator()
	{
		return authenticator;
	}

	/**
	 * 获得授权器
	 * @return 授权器。
	 */
	public static Authorizer getAuthorizer()
	{
		return authorizer;
	}

	/**
	 * 获得验证器。
	 * @return 验证器。
	 */
	public static CaptchaValidator getCaptchaValidator()
	{
		return captchaValidator;
	}

	/**
	 * 获得密码加密器。
	 * @return 密码加密器
	 */
	public static PasswordEncryptor getPasswordEncryptor()
	{
		return passwordEncryptor;
	}

	/**
	 * 获得角色管理器。
	 * @return 角色管理器
	 */
	public static RoleManager getRoleManager()
	{
		return roleManager;
	}

	/**
	 * 获得锁定登录状态。
	 * @return 锁定登录状态
	 */
	public static Serializable getStatusLocked()
	{
		return statusLocked;
	}

	/**
	 * 获得正常状态
	 * @return 正常状态
	 */
	public static Serializable getStatusOK()
	{
		return statusOK;
	}

	/**
	 * 获得超级用户管理器。
	 * @return 超级用户管理器
	 */
	public static SuperAccountManager getSuperAccountManager()
	{
		return superAccountManager;
	}

	/**
	 * 获得操作记录管理器。
	 * @return 操作记录管理器
	 */
	public static OperationManager getOperationManager()
	{
		return operationManager;
	}

}
