package wk.java.mvc.sms.captcha;

/**
 * 短信内容校验
 *
 */
public interface SmsCaptchaValidator {

	/**
	 * 验证短信验证码
	 *
	 * @param mobile
	 *            手机号
	 * @param captcha
	 *            验证码
	 * @throws IncorrectSmsCaptchaException
	 */
	public void validate(String mobile, String captcha)
			throws IncorrectSmsCaptchaException;
}
