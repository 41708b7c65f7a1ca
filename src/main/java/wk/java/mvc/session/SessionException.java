/*
 * The unchecked base for session failures, so callers need not declare it. It carries either a
 * cause or a message.
 */
package wk.java.mvc.session;

public class SessionException extends RuntimeException {
	private static final long serialVersionUID = -2821199635876938085L;

	public SessionException(Throwable cause) {
		super(cause);
	}

	public SessionException(String message) {
		super(message);
	}
}
