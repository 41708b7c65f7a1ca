/*
 * Raised when no HttpSession can be obtained, whether because the container failed or because no
 * request is bound to the thread.
 */
package wk.java.mvc.session;

public class CannotCreateSessionException extends SessionException {
  private static final long serialVersionUID = -8434445213656355317L;

  public CannotCreateSessionException(Throwable cause) {
    super(cause);
  }

  public CannotCreateSessionException(String message) {
    super(message);
  }
}
