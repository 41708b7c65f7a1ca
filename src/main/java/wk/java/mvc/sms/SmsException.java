/*
 * Base exception for SMS failures; NoSmsContentException extends it and sendSms implementations
 * declare it.
 */
package wk.java.mvc.sms;

import wk.java.mvc.ApplicationException;

/**
 * 发送短信抛出的异常
 */
public class SmsException extends ApplicationException {
	private static final long serialVersionUID = -2960728300987183191L;

	public SmsException() {
	}

	public SmsException(String message) {
		super(message);
	}
}
