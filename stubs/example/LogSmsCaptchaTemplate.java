/*
 * Supplies the captcha template's sendSms step as an info-level log call.
 */
package example;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import wk.java.mvc.sms.captcha.AbstractSmsCaptchaTemplate;

/**
 * 替身（stub）：此处无法接入短信网关，发送的号码与短信内容只写入日志。
 */
public class LogSmsCaptchaTemplate extends AbstractSmsCaptchaTemplate {

	private final Logger log = LogManager.getLogger(getClass());

	@Override
	protected void sendSms(String mobile, String msg) {
		log.info("短信发送至 {}：{}", mobile, msg);
	}
}
