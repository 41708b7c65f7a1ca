/*
 * Raised by captcha validation when the input does not match, or when no captcha is stored. It
 * carries an optional message.
 */
package wk.java.mvc.security.captcha;

/**
 * 与登录相关的异常
 */
public class IncorrectCaptchaException extends wk.java.mvc.security.SecurityException {
	
	private static final long serialVersionUID = -6865644633821076347L;

	public IncorrectCaptchaException() {
		super();
	}

	public IncorrectCaptchaException(String msg) {
		super(msg);
	}
	

}
