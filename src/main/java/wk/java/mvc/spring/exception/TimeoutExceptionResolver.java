package wk.java.mvc.spring.exception;

import wk.java.mvc.security.TimeoutException;

/**
 * 处理 {@link TimeoutException}
 *
 * @see TimeoutException
 */
public class TimeoutExceptionResolver
		extends AbstractApplicationExceptionResolver<TimeoutException> {
}
