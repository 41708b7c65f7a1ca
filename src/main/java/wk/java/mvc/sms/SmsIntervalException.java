/*
 * SMS failure that carries the seconds still to wait, returned as the only message format
 * argument.
 */
package wk.java.mvc.sms;

/**
 * 短信发送间隔未满足时抛出的异常，字段值为还需等待的秒数
 */
public class SmsIntervalException extends SmsException {
	private int seconds;
	private static final long serialVersionUID = -1530981093717384862L;

	public SmsIntervalException(String message, int seconds) {
		super(message);
		this.seconds = seconds;
	}

	@Override
	public Object[] getFieldValues() {
		return new Object[] { seconds };
	}
}
