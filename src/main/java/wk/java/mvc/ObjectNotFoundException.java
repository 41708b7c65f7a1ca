/*
 * Signals that a lookup for a single object found nothing, carrying only a message up to
 * ApplicationException.
 */
package wk.java.mvc;

/**
 * 对象未找到异常。在针对单一对象查找时使用。
 * 
 */
public class ObjectNotFoundException extends ApplicationException {

	private static final long serialVersionUID = -6635369199670081502L;

	public ObjectNotFoundException(String message) {
		super(message);
	}

}
