package wk.java.mvc.sms.captcha;

import wk.java.mvc.sms.SmsException;
import wk.java.mvc.sms.SmsIntervalException;

/**
 * 短信发送验证码
 *
 */
public interface SmsCaptchaSender {
	/**
	 * 发送短信
	 *
	 * @param mobile
	 *            手机号
	 * @param content
	 *            短信内容
	 * @throws SmsIntervalException
	 *             发送间隔限制
	 * @throws SmsException
	 *             不知道发送的系统错误
	 */
	void send(String mobile, String content) throws SmsIntervalException,
			SmsException;
}
