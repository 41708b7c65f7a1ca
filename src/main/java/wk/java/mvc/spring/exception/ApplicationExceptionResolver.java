package wk.java.mvc.spring.exception;

import wk.java.mvc.ApplicationException;

/**
 * {@link ApplicationException} 异常处理
 *
 */
public class ApplicationExceptionResolver
		extends AbstractApplicationExceptionResolver<ApplicationException> {
}
