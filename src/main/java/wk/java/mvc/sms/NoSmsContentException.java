/*
 * Signals that no SMS content exists for a type; that type is kept and returned as the only value
 * from getFieldValues.
 */
package wk.java.mvc.sms;

public class NoSmsContentException extends SmsException {
	private String type;
	private static final long serialVersionUID = 2704747107220801079L;

	public NoSmsContentException(String type) {
		this.type = type;
	}

	public NoSmsContentException(String message, String type) {
		super(message);
		this.type = type;
	}

	@Override
	public Object[] getFieldValues() {
		return new Object[] { type };
	}
}
