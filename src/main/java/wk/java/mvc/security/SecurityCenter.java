package wk.java.mvc.security;

import java.io.Serializable;
import java.util.Collection;

import wk.java.mvc.security.authc.AuthenticationException;
import wk.java.mvc.security.authc.AuthenticationToken;
import wk.java.mvc.security.authc.NameAware;
import wk.java.mvc.security.authc.PasswordNotMatchException;
import wk.java.mvc.security.authc.SuperAccountManager;
import wk.java.mvc.security.authc.UsernamePasswordAware;
import wk.java.mvc.security.authz.NoRoleException;
import wk.java.mvc.security.authz.role.NoSuchRoleException;
import wk.java.mvc.security.authz.role.Role;
import wk.java.mvc.security.authz.role.RoleManager;
import wk.java.mvc.security.captcha.CaptchaValidator;
import wk.java.mvc.security.captcha.IncorrectCaptchaException;
import wk.java.mvc.security.operation.Operation;
import wk.java.mvc.session.InvalidSessionException;
import wk.java.mvc.session.Session;
import wk.java.mvc.util.EqualUtils;
import wk.java.mvc.util.encrypt.PasswordEncryptor;

/**
 * 安全中心
 */
public class SecurityCenter
{

	/**
	 * 将明文密码进行安全化，如加密、增强
	 * @param authenticationToken 认证令牌
	 * @return 认证令牌的安全密码。
	 */
	public static String password( AuthenticationToken authenticationToken )
	{
		PasswordEncryptor passwordEncryptor = SecurityContext.getPasswordEncryptor();
		String pwd = authenticationToken.getPassword();

		// With no encryptor configured, the plain password is returned unchanged, so stored and
		// compared passwords must be produced under the same setting.
		if ( passwordEncryptor != null )
		{
			
			return passwordEncryptor.encrypt( pwd );
		}

		return pwd;
	}

	/**
	 * 将明文密码进行安全化，如加密、增强
	 * @param password 密码
	 * @return 密码的安全密码。
	 */
	public static String password( String password )
	{
		PasswordEncryptor passwordEncryptor = SecurityContext.getPasswordEncryptor();

		if ( passwordEncryptor != null )
			return passwordEncryptor.encrypt( password );

		return password;
	}

	/**
	 * 校验验证码(如果验证器为 null，则不进行任何动作)
	 * @param captcha 输入的验证码
	 * @throws IncorrectCaptchaException 如果验证码错误，则抛出此异常。
	 */
	public static void checkCaptcha( String captcha ) throws IncorrectCaptchaException
	{
		CaptchaValidator validator = SecurityContext.getCaptchaValidator();
		// A null validator skips the check entirely; the default is a
		// GoogleKaptchaCaptchaValidator.
		if ( validator != null )
		{
			validator.validate( captcha );
		}
	}

	/**
	 * 校验验证码(如果验证器为 null，则不进行任何动作)
	 * @param authenticationToken 认证令牌
	 * @throws IncorrectCaptchaException 如果验证码错误，则抛出此异常。
	 */
	public static void checkCaptcha( AuthenticationToken authenticationToken ) throws IncorrectCaptchaException
	{
		CaptchaValidator validator = SecurityContext.getCaptchaValidator();
		if ( validator != null )
		{
			validator.validate( authenticationToken.getCaptcha() );
		}
	}

	/**
	 * 获得所有角色
	 * @return 角色集。
	 */
	public static Collection<Role> getAllRoles()
	{
		// There is no null check here, unlike for the captcha validator and the encryptor, so a
		// role manager must have been set.
		return SecurityContext.getRoleManager().getAllRoles();
	}

	/**
	 * 认证登录
	 * @param authenticationToken 认证令牌
	 * @throws AuthenticationException 直接或间接的认证异常。
	 */
	public static void login( AuthenticationToken authenticationToken ) throws AuthenticationException
	{
		SecurityContext.getAuthenticator().authenticate( authenticationToken );
	}

	/**
	 * 注销
	 */
	public static void logout()
	{
		try
		{
			// An already invalid session counts as logged out, so logout may be called more than
			// once.
			Session.invalidate();
		}
		catch ( InvalidSessionException e )
		{
			// 会话已失效，忽略
		}
	}

	/**
	 * 检查是否已经登录认证并验证时效。
	 * @throws TimeoutException 如果超过认证时效，则抛出异常。
	 */
	public static void checkAuthenticated() throws TimeoutException
	{
		// The returned user is discarded; the call is made only for the exceptions it throws.
		SecurityContext.getAuthenticator().getAuthenticationInfo();
	}

	/**
	 * 判断是否已经登录认证并验证时效。
	 * @return 如果已认证则返回true，否则返回false。
	 */
	public static boolean isAuthenticated()
	{
		// Only subclasses of this package's SecurityException (not java.lang's) become false; any
		// other exception still propagates.
		try
		{
			checkAuthenticated();
			return true;
		}
		catch ( SecurityException e )
		{
			// 未认证
		}

		return false;
	}

	/**
	 * 检查是否存在指定角色并验证时效。
	 * @throws TimeoutException 如果超过认证时效，则抛出异常。
	 * @throws NoRoleException 如果不存在对应的角色，则抛出异常。
	 */
	public static void checkRole( String role ) throws TimeoutException, NoRoleException
	{
		// This is fetched first, so an expired login raises TimeoutException before any role is
		// checked.
		Object authenticationInfo = getAuthenticationInfo();
		SecurityContext.getAuthorizer().checkRole( authenticationInfo, role );
	}

	/**
	 * 判断是否存在指定角色并验证时效。
	 * @return 如果存在则返回true，否则返回false。
	 */
	public static boolean hasRole( String role )
	{
		// Only exceptions extending this package's SecurityException give false; others propagate
		// to the caller.
		try
		{
			checkRole( role );
			return true;
		}
		catch ( SecurityException e )
		{
			// 没有角色
		}

		return false;
	}

	/**
	 * 获得认证信息(用户)
	 * @return 己认证用户
	 * @throws TimeoutException 如果已超过认证时效，则抛出异常。
	 */
	public static NameAware getAuthenticationInfo() throws TimeoutException
	{
		return SecurityContext.getAuthenticator().getAuthenticationInfo();
	}

	/**
	 * 判断当前己认证用户是否是超级管理员(是否拥有超级权限)
	 * @return 当前己认证用户是否是超级管理员。
	 * @throws TimeoutException 如果已超过认证时效，则抛出异常。
	 */
	public static boolean isSuper() throws TimeoutException
	{
		return SecurityContext.getAuthenticator().isSuper();
	}

	/**
	 * 判断指定的状态是否是允许登录的状态
	 * @param status 状态
	 * @return 如果允许登录才返回true，否则返回false。
	 */
	public static boolean isStatusOK( Serializable status )
	{
		// The value compared against is "OK" unless setStatusOK has replaced it.
		return EqualUtils.eq( SecurityContext.getStatusOK(), status );
	}

	/**
	 * 判断指定的状态是否是锁定状态
	 * @param status 状态
	 * @return 如果锁定登录则返回true，否则返回false。
	 */
	public static boolean isStatusLocked( Serializable status )
	{
		return EqualUtils.eq( SecurityContext.getStatusLocked(), status );
	}

	/**
	 * 获得角色名(通过角色代码)
	 * @param roleId 角色Id
	 * @return 对应的角色名。
	 */
	public static String getRoleName( Serializable roleId )
	{
		return SecurityContext.getRoleManager().getRole( roleId ).getName();
	}

	/**
	 * 根据多个逗号分隔的角色代码，获得对应的角色名
	 * @param rolesId 多个逗号分隔的角色Id。
	 * @return 角色Id所对应的角色名。
	 */
	public static String getRoleNames( String rolesId )
	{
		return SecurityContext.getRoleManager().getRoleNames( rolesId );
	}

	/**
	 * 根据多个角色Id，获得对应的角色名
	 * @param rolesId 角色Id集合
	 * @return 角色Id所对应的角色名。
	 */
	public static String getRoleNames( Collection<?> rolesId )
	{
		return SecurityContext.getRoleManager().getRoleNames( rolesId );
	}

	/**
	 * 判断是否存在指定的多个角色
	 * @param roles 多个角色
	 * @throws NoSuchRoleException 如果不存在，则抛出异常。
	 */
	public static void containsAllRoles( String[] roles ) throws NoSuchRoleException
	{
		RoleManager roleManager = SecurityContext.getRoleManager();

		// getRole is called only for its NoSuchRoleException, so the first unknown id stops the
		// loop, while an empty array passes and a null array throws.
		for ( String roleId : roles )
		{
			roleManager.getRole( roleId );
		}
	}

	/*
	 * 
	 * 超级管理员
	 */

	/**
	 * 判断超级帐号是否开启
	 * 
	 * @return 如果开启管理帐号则返回true，否则返回false。
	 */
	public static boolean isSuperAccountEnabled()
	{
		SuperAccountManager superAccountManager = SecurityContext.getSuperAccountManager();

		// A missing manager means the super account is off rather than an error.
		return superAccountManager == null ? false : superAccountManager.isSuperAccountEnabled();
	}

	/**
	 * 获得超级帐号，在登录验证中可判断认证帐号是否是该超级帐号。
	 * @param username 用户名
	 * @return 超级帐号。
	 */
	public static UsernamePasswordAware getSuperAccount( String username )
	{
		SuperAccountManager superAccountManager = SecurityContext.getSuperAccountManager();

		// This returns null when no manager is set, so callers must treat null as meaning there is
		// no super account.
		return superAccountManager == null ? null : superAccountManager.getSuperAccount( username );
	}

	/**
	 * 设置超级管理员帐号开启或关闭。
	 * @param enabled 开启
	 * @throws UnsupportedOperationException 如果没配置超管理器，则抛出异常。
	 */
	public static void setSuperAccountEnabled( boolean enabled ) throws UnsupportedOperationException
	{
		SuperAccountManager superAccountManager = SecurityContext.getSuperAccountManager();

		// Changes fail loudly without a manager, while the read methods above quietly fall back.
		if ( superAccountManager == null )
			throw new UnsupportedOperationException( "超级管理员" );

		superAccountManager.setSuperAccountEnabled( enabled );
	}

	/**
	 * 更新超级用户密码。
	 * @param oldPassword 原始密码
	 * @param newPassword 新密码
	 * @throws PasswordNotMatchException 如果原旧密码不匹配，则抛出异常。
	 * @throws UnsupportedOperationException 如果没配置超管理器，则抛出异常。
	 */
	public static void updateSuperAccountPassword( String oldPassword, String newPassword ) throws PasswordNotMatchException, UnsupportedOperationException
	{
		SuperAccountManager superAccountManager = SecurityContext.getSuperAccountManager();

		if ( superAccountManager == null )
			throw new UnsupportedOperationException( "超级管理员" );

		superAccountManager.updateSuperAccountPassword( oldPassword, newPassword );
	}

	/**
	 * 操作记录是否启用。
	 * @param operationType 操作类型。
	 * @return 如果操作记录启动，则返回true，否则返回false。
	 */
	public static boolean isLogEnabled( Serializable operationType )
	{
		// There is no null check, so an operation manager must be configured before logging.
		return SecurityContext.getOperationManager().isLogEnabled( operationType );
	}

	/**
	 * 记录操作类型、名称、对象
	 * @param operationType 操作类型
	 * @param operationName 操作名称
	 * @param operand 操作对象
	 */
	public static void log( String operationType, String operationName, Object operand )
	{
		SecurityContext.getOperationManager().log( operationType, operationName, operand );
	}

	/**
	 * 记录操作
	 * @param operation 操作
	 */
	public static void log( Operation operation )
	{
		SecurityContext.getOperationManager().log( operation );
	}

}
