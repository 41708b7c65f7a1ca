/*
 * Serves each demo feature at its own URL, either returning a view name or an EasyUI result object
 * as the response body. Work is delegated to SecurityCenter, the log-clear task manager, the SMS
 * captcha template and the request query service. The class-level RequiresAuthentication guard
 * applies to every handler that is not marked NoAuthorize, and handlers marked RequiresRoles("1")
 * also need that role. The home handler reads the logged-in account from SecurityCenter, so a
 * login must come first.
 */
package example;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import wk.java.mvc.security.SecurityCenter;
import wk.java.mvc.security.authc.AuthenticationToken;
import wk.java.mvc.security.authz.annotation.NoAuthorize;
import wk.java.mvc.security.authz.annotation.RequiresAuthentication;
import wk.java.mvc.security.authz.annotation.RequiresRoles;
import wk.java.mvc.security.operation.task.LogClearTaskManager;
import wk.java.mvc.security.operation.task.LogTaskConfiguration;
import wk.java.mvc.sms.captcha.AbstractSmsCaptchaTemplate;
import wk.java.mvc.util.ServletRequestQueryService;
import wk.java.mvc.view.easyui.EasyUI;

/**
 * 示例控制器：每个功能一个地址。类上要求登录，公开的方法标记 NoAuthorize 。
 */
@Controller
@RequiresAuthentication
public class DemoController {

	/**
	 * Turns request parameters into a query; operations() hands its result to EasyUI.rows.
	 */
	@Autowired
	private ServletRequestQueryService operationQueryService;
	/**
	 * Holds the log-clear schedule that the /logtask handlers read, replace and run.
	 */
	@Autowired
	private LogClearTaskManager logClearTaskManager;
	/**
	 * Sends captcha texts and checks submitted codes, keyed by mobile number.
	 */
	@Autowired
	private AbstractSmsCaptchaTemplate smsCaptchaTemplate;

	/**
	 * Open to anonymous users so they can reach the form, at both the root path and /login.
	 */
	@NoAuthorize
	@GetMapping({ "/", "/login" })
	public String loginPage() {
		return "login";
	}

	/**
	 * SecurityCenter.login throws when a login fails, as SecurityCenterTest shows for an unknown
	 * account, a wrong password, a locked account and a wrong captcha. Reaching the return
	 * therefore means the account is now in the session.
	 */
	@NoAuthorize
	@PostMapping("/login")
	@ResponseBody
	public Object login(String name, String password, String captcha) {
		SecurityCenter.login(new AuthenticationToken(name, password, captcha));
		return EasyUI.msg.info("登录", "欢迎，" + name);
	}

	/**
	 * Open so that a request with no logged-in account still reaches it; SecurityCenterTest shows
	 * that a second logout does not throw.
	 */
	@NoAuthorize
	@RequestMapping("/logout")
	@ResponseBody
	public Object logout() {
		SecurityCenter.logout();
		return EasyUI.success();
	}

	@GetMapping("/home")
	public String home(HttpServletRequest request) {
		// The cast assumes the logged-in account is a User; SuperUser extends User, so the super
		// account passes too. With nobody logged in, the class guard stops the request first.
		User user = (User) SecurityCenter.getAuthenticationInfo();
		request.setAttribute("user", user);
		request.setAttribute("isSuper", SecurityCenter.isSuper());
		// Plain role check; RoleAuthorizer grants role "1" to the super account as well.
		request.setAttribute("isAdmin", SecurityCenter.hasRole("1"));
		// getRoleNames takes the comma-separated id string; an id with no role yields an empty
		// name between the separators.
		request.setAttribute("roleNames", SecurityCenter.getRoleNames(user.getRoleIds()));
		request.setAttribute("roles", SecurityCenter.getAllRoles());
		request.setAttribute("now", new Date());
		return "home";
	}

	@RequiresRoles("1")
	@GetMapping("/admin")
	@ResponseBody
	public Object admin() {
		return EasyUI.msg.info("管理", "您有管理员角色");
	}

	@NoAuthorize
	@GetMapping("/open")
	@ResponseBody
	public Object open() {
		return EasyUI.msg.info("公开", "无需登录");
	}

	@RequiresRoles("1")
	@PostMapping("/super/enabled")
	@ResponseBody
	public Object superEnabled(boolean enabled) {
		// The response carries the state read back from SecurityCenter after the change, not the
		// submitted value.
		SecurityCenter.setSuperAccountEnabled(enabled);
		return EasyUI.result(SecurityCenter.isSuperAccountEnabled());
	}

	@RequiresRoles("1")
	@PostMapping("/super/password")
	@ResponseBody
	public Object superPassword(String oldPassword, String newPassword) {
		SecurityCenter.updateSuperAccountPassword(oldPassword, newPassword);
		return EasyUI.success();
	}

	@GetMapping("/operations")
	@ResponseBody
	public Object operations(HttpServletRequest request) {
		// Needs only a login, so any account can page through the operation log.
		return EasyUI.rows(operationQueryService.executeQuery(request));
	}

	@RequiresRoles("1")
	@GetMapping("/logtask")
	@ResponseBody
	public Object logTask() {
		LogTaskConfiguration c = logClearTaskManager.getConfiguration();
		// A LinkedHashMap keeps the JSON keys in this insertion order.
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("enabled", c.isEnabled());
		result.put("runAt", c.getRunAt());
		result.put("dailyPeriod", c.getDailyPeriod());
		result.put("daysApart", c.getDaysApart());
		// With no trigger there is no schedule, and nextRun is sent as null instead of failing.
		result.put("nextRun", c.getTrigger() == null ? null : c.getTrigger().getNextFireTime());
		return EasyUI.result(result);
	}

	@RequiresRoles("1")
	@PostMapping("/logtask")
	@ResponseBody
	public Object updateLogTask(LogTaskConfiguration configuration) {
		logClearTaskManager.update(configuration);
		// Re-reads through logTask() so the reply shows what the manager holds after the update,
		// including the recomputed next fire time.
		return logTask();
	}

	@RequiresRoles("1")
	@PostMapping("/logtask/run")
	@ResponseBody
	public Object runLogTask() {
		logClearTaskManager.executeNow();
		return EasyUI.success();
	}

	@NoAuthorize
	@PostMapping("/sms/send")
	@ResponseBody
	public Object sendSms(String mobile) {
		smsCaptchaTemplate.send(mobile, "您的验证码为 {0}（{1}）");
		return EasyUI.success();
	}

	@NoAuthorize
	@PostMapping("/sms/validate")
	@ResponseBody
	public Object validateSms(String mobile, String code) {
		// validate returns nothing, so the success message goes out whenever it returns normally.
		smsCaptchaTemplate.validate(mobile, code);
		return EasyUI.msg.info("短信验证码", "验证通过");
	}
}
