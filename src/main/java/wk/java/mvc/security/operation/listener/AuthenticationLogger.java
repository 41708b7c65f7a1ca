/*
 * Turns changes to the authenticated-user session attribute into login and logout audit entries
 * passed to SecurityCenter.log under the type "AUTH"; other session attributes are ignored.
 */
package wk.java.mvc.security.operation.listener;

import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;

import wk.java.mvc.security.SecurityCenter;
import wk.java.mvc.security.authc.Authenticator;

/**
 * 发现用户登陆，注销之后记录其相关日志，便于查询
 */
public class AuthenticationLogger implements HttpSessionAttributeListener {

	public void attributeAdded(HttpSessionBindingEvent se) {
		//用户登陆时
		if (Authenticator.AUTHCED_SESSION_KEY.equals(se.getName())) {
			doLoginLog(se.getValue());
		}
	}

	public void attributeRemoved(HttpSessionBindingEvent se) {
		//用户登出时
		if (Authenticator.AUTHCED_SESSION_KEY.equals(se.getName())) {
			doLogoutLog(se.getValue());
		}
	}

	public void attributeReplaced(HttpSessionBindingEvent se) {
		//用户切换身份时
		if (Authenticator.AUTHCED_SESSION_KEY.equals(se.getName())) {
			// On replacement the event value is the attribute's previous value, so the old
			// identity is logged out and the identity read back from SecurityCenter is logged in.
			doLogoutLog(se.getValue());
			doLoginLog(SecurityCenter.getAuthenticationInfo());
		}
	}
	
	private void doLoginLog(Object user) {
		doLog("登陆", user);
	}
	
	private void doLogoutLog(Object user) {
		doLog("注销", user);
	}
	
	private void doLog(String operation, Object user) {
		SecurityCenter.log("AUTH", operation, user);
	}
}
