/*
 * Resolver base for ApplicationException types that takes the reply text from MessageUtils instead
 * of the exception's own getMessage.
 */
package wk.java.mvc.spring.exception;

import wk.java.mvc.ApplicationException;
import wk.java.mvc.util.MessageUtils;

/**
 * {@link ApplicationException} 异常解决
 *
 * @param <T> {@link ApplicationException} 及其子类异常
 */
public abstract class AbstractApplicationExceptionResolver<T extends ApplicationException> extends AbstractExceptionResolver<T> {
	@Override
	protected String getExceptionMessage(T ex) {
		return MessageUtils.getMessage(ex);
	}
}
