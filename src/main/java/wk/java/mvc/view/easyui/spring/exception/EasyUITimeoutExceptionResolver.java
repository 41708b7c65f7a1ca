package wk.java.mvc.view.easyui.spring.exception;

import wk.java.mvc.security.TimeoutException;

/**
 * 超时异常处理
 */
public class EasyUITimeoutExceptionResolver extends AbstractEasyUIApplicationExceptionResolver<TimeoutException> {}
