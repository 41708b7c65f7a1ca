package wk.java.mvc.security.support.account;

import java.io.Serializable;

import wk.java.mvc.security.authc.UsernamePasswordAware;

/**
 * 帐号，带有登录状态。
 */
public interface Account extends UsernamePasswordAware {
	/**
	 * 返回状态
	 * 
	 * @return
	 */
	Serializable getStatus();
}
