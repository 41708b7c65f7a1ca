/*
 * Carries one login attempt's name, password and optional captcha into
 * AbstractAuthenticator.authenticate.
 */
package wk.java.mvc.security.authc;

import java.io.Serializable;

import wk.java.mvc.security.Token;

public class AuthenticationToken extends Token implements Serializable {

	/**
	 * 密码
	 */
	private String password;
	/**
	 * 验证码
	 */
	private String captcha;

	private static final long serialVersionUID = -481175587925533563L;

	public AuthenticationToken(String name, String password) {
		super(name);
		this.password = password;
	}

	/**
	 * The two-argument constructor leaves captcha null, so only this one supplies a captcha.
	 */
	public AuthenticationToken(String name, String password, String captcha) {
		super(name);
		this.password = password;
		this.captcha = captcha;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * 账号
	 * 
	 * @return
	 */
	@Override
	public String getName() {
		return super.getName();
	}

	public String getCaptcha() {
		return captcha;
	}

	/**
	 * Masks the password so the token can be logged; a token named a with captcha x prints
	 * AuthenticationToken [name=a, captcha=x, password=******].
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("AuthenticationToken [name=");
		builder.append(getName());
		builder.append(", captcha=");
		builder.append(captcha);
		builder.append(", password=");
		// 密码不输出，以免写进日志或消息
		builder.append("******");
		builder.append("]");
		return builder.toString();
	}

}
