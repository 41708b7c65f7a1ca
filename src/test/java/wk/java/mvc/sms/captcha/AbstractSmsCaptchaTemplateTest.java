/*
 * Exercises the SMS captcha template through a subclass that records the message instead of
 * sending it. send fills the template with a code and the formatted date and keeps the code in the
 * session, where it must survive serialization. A second send within the interval throws
 * SmsIntervalException. validate accepts only the correct code for the number it was sent to, only
 * once, and not after five failed tries.
 */
package wk.java.mvc.sms.captcha;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;

import wk.java.mvc.security.Caller;
import wk.java.mvc.sms.SmsIntervalException;

/**
 * 短信验证码。
 */
public class AbstractSmsCaptchaTemplateTest {

	/**
	 * Captures the last number and message so the test can pull the generated code out of the
	 * text.
	 */
	private static class Recorder extends AbstractSmsCaptchaTemplate {
		private String mobile;
		private String msg;

		@Override
		protected void sendSms(String mobile, String msg) {
			this.mobile = mobile;
			this.msg = msg;
		}
	}

	@Test
	public void sendAndValidate() throws Exception {
		Caller.bindNewRequest();
		Recorder sms = new Recorder();
		sms.setDateFormat(new SimpleDateFormat("yyyy-MM-dd"));
		// Before any send there is no stored code, so validation fails.
		assertThrows(IncorrectSmsCaptchaException.class, () -> sms.validate("13800000000", "123456"));

		// {0} receives the code and {1} the date in the configured yyyy-MM-dd format.
		sms.send("13800000000", "验证码{0}，{1}发送");
		assertEquals("13800000000", sms.mobile);
		// The code is six digits. The class [0-35-9] leaves out 4, so "444444", used below as the
		// wrong code, can never match a generated one.
		Matcher m = Pattern.compile("验证码([0-35-9]{6})，(.*)发送").matcher(sms.msg);
		assertTrue(m.matches(), sms.msg);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), m.group(2));
		String code = m.group(1);
		// 会话里的验证码能被容器序列化
		MockHttpSession session = (MockHttpSession) Caller.request.getSession();
		// Writing the state through ObjectOutputStream fails if the captcha stored in the session
		// is not serializable.
		Serializable state = session.serializeState();
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(state);
		session.deserializeState(state);

		SmsIntervalException e = assertThrows(SmsIntervalException.class, () -> sms.send("13800000000", "{0}"));
		// The first field value is the remaining wait in seconds. Right after the send it must be
		// above 50 and at most 60.
		int seconds = (Integer) e.getFieldValues()[0];
		assertTrue(seconds > 50 && seconds <= 60, "" + seconds);

		// A code is bound to the number it was sent to, so the same code fails for another number.
		assertThrows(IncorrectSmsCaptchaException.class, () -> sms.validate("13900000000", code));
		assertThrows(IncorrectSmsCaptchaException.class, () -> sms.validate("13800000000", "444444"));
		sms.validate("13800000000", code);
		// 验证码只能用一次
		assertThrows(IncorrectSmsCaptchaException.class, () -> sms.validate("13800000000", code));
		// A successful validation does not reset the resend wait.
		assertThrows(SmsIntervalException.class, () -> sms.send("13800000000", "{0}"));

		// An interval of 0 turns the resend wait off, so the next sends go straight through.
		sms.setInterval(0);
		sms.send("13900000000", "{0}");
		// With the template "{0}" the recorded message is the bare code.
		sms.validate("13900000000", sms.msg);

		// 失败五次后验证码作废
		sms.send("13900000000", "{0}");
		for (int i = 0; i < 5; i++) {
			assertThrows(IncorrectSmsCaptchaException.class, () -> sms.validate("13900000000", "444444"));
		}
		// After five wrong tries even the correct code is refused.
		assertThrows(IncorrectSmsCaptchaException.class, () -> sms.validate("13900000000", sms.msg));
	}
}
