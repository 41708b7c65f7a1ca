/*
 * Checks a captcha entered by a user and reports a mismatch by throwing IncorrectCaptchaException.
 */
package wk.java.mvc.security.captcha;

public interface CaptchaValidator {

    /**
	 * @param captcha 待验证的验证码
     */
    void validate(String captcha) throws IncorrectCaptchaException;
	
}
