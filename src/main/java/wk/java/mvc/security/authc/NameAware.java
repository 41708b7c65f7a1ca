/*
 * Minimal view of an authenticated subject: only its name is needed.
 */
package wk.java.mvc.security.authc;

public interface NameAware {
	/**
	 * 返回用户名称
	 * 
	 * @return
	 */
	String getName();
}
