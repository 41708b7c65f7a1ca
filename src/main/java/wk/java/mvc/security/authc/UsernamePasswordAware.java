package wk.java.mvc.security.authc;

/**
 * Stored passwords must be in the form SecurityCenter.password produces, because login compares in
 * that form.
 */
public interface UsernamePasswordAware extends NameAware {
	/**
	 * 返回密码
	 * 
	 * @return
	 */
	String getPassword();

	/**
	 * 设置密码
	 * 
	 * @param password
	 */
	void setPassword(String password);
}
