/*
 * Wraps a container failure that happens while reading or changing a session.
 */
package wk.java.mvc.session;

public class InvalidSessionException extends SessionException {
	private static final long serialVersionUID = 5000230844804375922L;

	public InvalidSessionException(Throwable cause) {
		super(cause);
	}
}
