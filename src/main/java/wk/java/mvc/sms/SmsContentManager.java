/*
 * Returns SMS content for a type or throws NoSmsContentException.
 */
package wk.java.mvc.sms;

public interface SmsContentManager {
	String getContent(String type) throws NoSmsContentException;
}
