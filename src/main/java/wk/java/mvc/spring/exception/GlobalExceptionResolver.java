/*
 * Catches every exception, since its type argument is Exception, logging it with its stack trace
 * at error level before replying.
 */
package wk.java.mvc.spring.exception;

import wk.java.mvc.util.MessageUtils;

/**
 * 全局异常处理器
 *
 */
public class GlobalExceptionResolver extends AbstractExceptionResolver<Exception> {

	@Override
	protected void logException(Exception ex) {
		this.log.error("捕获到系统异常：", ex);
	}

	@Override
	protected String getExceptionMessage(Exception ex) {
		return MessageUtils.getMessage(ex);
	}
}
