/*
 * Sends a generated captcha by SMS and later checks a user's entry against it. send checks the
 * resend interval, generates the code, formats it into the content, passes the text to the
 * subclass's sendSms, and only then stores a Captcha record in the session; validate reads that
 * record back. Both paths share one session attribute, so a session holds at most one pending
 * captcha and each new send replaces it.
 */
package wk.java.mvc.sms.captcha;

import java.io.Serializable;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import wk.java.mvc.session.Session;
import wk.java.mvc.sms.SmsException;
import wk.java.mvc.sms.SmsIntervalException;
import wk.java.mvc.util.EqualUtils;
import wk.java.mvc.util.RandomUtils;

/**
 * 手机验证码发送抽象类
 *
 */
public abstract class AbstractSmsCaptchaTemplate implements SmsCaptchaSender, SmsCaptchaValidator {

	/**
	 * 验证码由多少位数字组成
	 */
	private int digit = 6;

	/**
	 * 短信发送忽略的时间间隔（单位：毫秒）
	 * <p>
	 * 在该间隔时间内，再次发送短信验证码，会抛出 {@link SmsIntervalException}
	 *
	 */
	private int interval = 1000 * 60;
	/**
	 * 短信内容中用于格式化日期的公式
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy年M月d日HH时mm分");

	/**
	 * 验证码允许比对失败的次数，用尽后验证码作废
	 */
	private static final int MAX_FAILURES = 5;

	/**
	 * 验证码由多少位数字组成
	 */
	public void setDigit(int digit) {
		this.digit = digit;
	}

	/**
	 * 短信发送忽略的时间间隔（单位：秒）
	 * <p>
	 * 在该间隔时间内，再次发送短信验证码，会抛出 {@link SmsIntervalException}
	 */
	public void setInterval(int interval) {
		// Converts seconds to the milliseconds the field holds; 0 or less turns the interval check
		// off.
		this.interval = interval * 1000;
	}

	/**
	 * 短信内容中用于格式化日期的公式
	 */
	public void setDateFormat(SimpleDateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	 * 发送短信
	 */
	protected abstract void sendSms(String mobile, String msg)
			throws SmsException;

	/**
	 * Static and built from the class's toString plus a suffix, so every subclass reads and writes
	 * the same session attribute.
	 */
	private static final String CAPTCHA_SMS_SESSION_KEY = AbstractSmsCaptchaTemplate.class
			+ "_SESSION_KEY";

	/**
	 * 发送验证码
	 *
	 * @param content 验证码短信内容，必须要包含一个 {0} 参数，用于代替真正的验证码
	 */
	@Override
	public void send(String mobile, String content)
			throws SmsIntervalException, SmsException {
		checkInterval();
		String captcha = randomCaptcha();
		String msg = replaceContent(content, captcha);
		sendSms(mobile, msg);
		// Stored only after sendSms returns, so a failed send leaves the previous record and its
		// interval untouched.
		bindCaptcha(mobile, captcha);
	}

	/**
	 * 生成随机的验证码
	 */
	protected String randomCaptcha() {
		return RandomUtils.random(digit);
	}

	/**
	 * 检验再次发送短信验证码的时间间隔
	 */
	protected void checkInterval() throws SmsIntervalException {
		if (interval <= 0)
			return;
		Captcha captcha = getSessionCaptcha();
		if (captcha == null)
			return;
		// Remaining wait in whole seconds, truncated: with a 60000 ms interval and a send 10 s ago
		// it is 50 and the send is refused; 59.5 s ago it is 0 and the send goes through.
		int time = (int) ((captcha.getSendTimestamp() + interval - System
				.currentTimeMillis()) / 1000);
		if (time > 0)
			throw new SmsIntervalException("短信发送间隔未满足", time);
	}

	private void bindCaptcha(String mobile, String captcha) {
		long now = System.currentTimeMillis();
		Session.setAttribute(CAPTCHA_SMS_SESSION_KEY, new Captcha(mobile,
				captcha, now));
	}

	private Captcha getSessionCaptcha() {
		return Session.getAttribute(CAPTCHA_SMS_SESSION_KEY, Captcha.class);
	}

	/**
	 * 替换短信中的一些内容：{0} 为验证码，{1} 为当前日期
	 */
	protected String replaceContent(String content, String captcha) {
		// The shared formatter is cloned per call because SimpleDateFormat is not thread-safe;
		// MessageFormat treats single quotes in the content as quoting.
		return MessageFormat.format(content, captcha,
				((SimpleDateFormat) dateFormat.clone()).format(new Date()));
	}

	/**
	 * 检验 验证码是否正确
	 */
	@Override
	public void validate(String mobile, String captcha) {
		Captcha captchaBean = getSessionCaptcha();
		if (captchaBean == null || captchaBean.getCaptcha() == null)
			throw new IncorrectSmsCaptchaException("没有获取到手机验证码");
		// A mobile mismatch throws before the code is compared, so it does not count as a failed
		// attempt.
		assertMobileEq(mobile, captchaBean);

		assertCaptchaEq(captcha, captchaBean);
	}

	private void assertCaptchaEq(String captcha, Captcha captchaBean) {
		boolean isMatchCaptcha = EqualUtils.eqIgnoreCase(captcha, captchaBean
				.getCaptcha());
		// 比对成功或失败次数用尽后验证码作废，保留发送时间以维持发送间隔
		if (isMatchCaptcha || ++captchaBean.failures >= MAX_FAILURES)
			captchaBean.captcha = null;
		// Written back so the consumed code and the failure count persist in the session.
		Session.setAttribute(CAPTCHA_SMS_SESSION_KEY, captchaBean);
		if (!isMatchCaptcha)
			throw new IncorrectSmsCaptchaException("验证码比对不一致");
	}

	private void assertMobileEq(String mobile, Captcha captchaBean) {
		boolean isMatchMobile = EqualUtils.eqIgnoreCase(mobile, captchaBean
				.getMobile());
		if (!isMatchMobile)
			throw new IncorrectSmsCaptchaException("获取验证码的手机号不一致");
	}

	/**
	 * Serializable because it is kept as a session attribute; failures counts wrong entries since
	 * the last send.
	 */
	private static class Captcha implements Serializable {
		private String mobile;
		private String captcha;
		private long sendTimestamp;
		private int failures;
		private static final long serialVersionUID = 836581433717651888L;

		public Captcha(String mobile, String captcha, long sendTimestamp) {
			this.mobile = mobile;
			this.captcha = captcha;
			this.sendTimestamp = sendTimestamp;
		}

		public String getMobile() {
			return mobile;
		}

		public String getCaptcha() {
			return captcha;
		}

		public long getSendTimestamp() {
			return sendTimestamp;
		}
	}
}
