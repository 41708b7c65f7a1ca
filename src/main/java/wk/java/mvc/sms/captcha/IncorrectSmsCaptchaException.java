/*
 * Raised by captcha validation when no code is pending, the mobile differs, or the entered code
 * does not match.
 */
package wk.java.mvc.sms.captcha;

import wk.java.mvc.ApplicationException;

/**
 * 输入的短信验证码错误
 *
 */
public class IncorrectSmsCaptchaException extends ApplicationException {

	private static final long serialVersionUID = -3619836977273586085L;

	public IncorrectSmsCaptchaException() {
	}

	public IncorrectSmsCaptchaException(String message) {
		super(message);
	}
}
