/*
 * Test fixture holding the account classes and the wiring that the security tests share. setUp
 * builds a fresh SecurityContext with these parts: an authenticator over an in-memory map, MD5
 * passwords, a Kaptcha captcha check, a role-id authorizer, two named roles, a super account, and
 * an operation manager that appends to a list. All state sits in public static fields and in the
 * request bound to the current thread, so setUp must run before each test. login needs that
 * request to be bound.
 */
package wk.java.mvc.security;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import wk.java.mvc.security.authc.AuthenticationToken;
import wk.java.mvc.security.authz.NoRoleException;
import wk.java.mvc.security.authz.role.Role;
import wk.java.mvc.security.authz.role.SimpleRoleManager;
import wk.java.mvc.security.captcha.GoogleKaptchaCaptchaValidator;
import wk.java.mvc.security.operation.Operation;
import wk.java.mvc.security.operation.mg.DefaultOperationManager;
import wk.java.mvc.security.support.account.Account;
import wk.java.mvc.security.support.account.AccountAuthenticator;
import wk.java.mvc.security.support.account.LoggerPropertiesSuperAccountManager;
import wk.java.mvc.util.encrypt.MD5PasswordEncryptor;

/**
 * 测试中调用方的部分：帐号、帐号服务与授权器；并像示例那样配置 SecurityContext 。
 */
public class Caller {

	/**
	 * Only the password can change; roleIds is read directly by the authorizer lambda in setUp.
	 */
	public static class User implements Account {
		private final String name;
		private String password;
		private final String status;
		private final String roleIds;

		public User(String name, String password, String status, String roleIds) {
			this.name = name;
			this.password = password;
			this.status = status;
			this.roleIds = roleIds;
		}

		public String getName() {
			return name;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public Serializable getStatus() {
			return status;
		}
	}

	/**
	 * Status "OK" and no role ids; the authorizer and isSuper recognise it only by type.
	 */
	public static class SuperUser extends User implements Super {
		public SuperUser(String name, String password) {
			super(name, password, "OK", "");
		}
	}

	/** MD5("secret") */
	public static final String SECRET = "5eb65d433a752f20d1da4eb86c784c8a";
	/** MD5("root") */
	public static final String ROOT = "63a9f0ea7bb98050796b649e85481845";

	/**
	 * Replaced by bindNewRequest; login writes the captcha into this request's session.
	 */
	public static MockHttpServletRequest request;
	/**
	 * SecurityCenterTest compares the logged-in account to this instance by identity.
	 */
	public static SuperUser root;
	public static LoggerPropertiesSuperAccountManager superAccountManager;
	/** 由 DefaultOperationManager 交给 OperationLogService 的操作 */
	public static final List<Operation> logged = new ArrayList<Operation>();

	/**
	 * 绑定一个新请求，并配置 SecurityContext 。
	 */
	public static void setUp() {
		// A new request gives each test an empty session, so no login or captcha carries over from
		// an earlier test.
		bindNewRequest();
		final Map<String, User> users = new HashMap<String, User>();
		// tom has roles 1 and 2, ann is LOCKED, and joe has only role 2; all three share the
		// stored hash SECRET.
		users.put("tom", new User("tom", SECRET, "OK", "1,2"));
		users.put("ann", new User("ann", SECRET, "LOCKED", "2"));
		users.put("joe", new User("joe", SECRET, "OK", "2"));
		root = new SuperUser("root", ROOT);

		AccountAuthenticator<Account> authenticator = new AccountAuthenticator<Account>();
		// Same order as UserService: the super account by name first, then the map, which yields
		// null for an unknown name.
		authenticator.setAccountService(name -> {
			Account a = (Account) SecurityCenter.getSuperAccount(name);
			return a != null ? a : users.get(name);
		});
		superAccountManager = new LoggerPropertiesSuperAccountManager();
		superAccountManager.setSuperAccount(root);
		// Enabled before use; SecurityCenterTest logs in as root.
		superAccountManager.setSuperAccountEnabled(true);
		DefaultOperationManager operationManager = new DefaultOperationManager();
		// logged is static, so it is cleared here or it would keep entries from earlier tests.
		logged.clear();
		// The whole log service is logged::add, so each Operation handed on is simply appended.
		operationManager.setOperationLogService(logged::add);

		SecurityContext context = new SecurityContext();
		context.setAuthenticator(authenticator);
		context.setPasswordEncryptor(new MD5PasswordEncryptor());
		context.setCaptchaValidator(new GoogleKaptchaCaptchaValidator());
		// Same rule as RoleAuthorizer, reading the roleIds field directly.
		context.setAuthorizer((subject, role) -> {
			if (!(subject instanceof Super) && !Arrays.asList(((User) subject).roleIds.split(",")).contains(role)) {
				throw new NoRoleException(role);
			}
		});
		// Ids "1" and "2" are the only known roles; SecurityCenterTest uses "9" as an unknown one.
		context.setRoleManager(new SimpleRoleManager(Arrays.asList(role("1", "管理员"), role("2", "用户"))));
		context.setSuperAccountManager(superAccountManager);
		context.setOperationManager(operationManager);
	}

	public static void bindNewRequest() {
		request = new MockHttpServletRequest();
		// Binds the mock request to the current thread, where SecurityCenter finds the request and
		// its session.
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
	}

	private static Role role(String id, String name) {
		Role r = new Role();
		r.setId(id);
		r.setName(name);
		return r;
	}

	/**
	 * 像验证码 servlet 那样把 "abcd" 存入会话，再登录。
	 */
	public static void login(String name, String password, String captcha) {
		// Stored again on every call because a successful login removes it from the session, as
		// SecurityCenterTest checks.
		request.getSession().setAttribute("KAPTCHA_SESSION_KEY", "abcd");
		SecurityCenter.login(new AuthenticationToken(name, password, captcha));
	}
}
