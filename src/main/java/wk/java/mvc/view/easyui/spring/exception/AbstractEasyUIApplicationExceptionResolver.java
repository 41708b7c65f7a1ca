/*
 * Handles ApplicationException subtypes: it logs only the exception class name, at debug level and
 * with no stack trace, and takes the alert text from MessageUtils instead of getMessage.
 */
package wk.java.mvc.view.easyui.spring.exception;

import wk.java.mvc.ApplicationException;
import wk.java.mvc.util.MessageUtils;

/**
 * 抽象Application异常解析器
 */
public class AbstractEasyUIApplicationExceptionResolver<T extends ApplicationException> extends AbstractEasyUIExceptionResolver<T> {
    @Override
    protected void logException(T ex) {
        if (log.isDebugEnabled()) {
            log.debug("业务异常：{}", ex.getClass().getName());
        }
    }
    
    /**
     * 解析异常消息，这里使用预设的消息，供你的子类解析异常消息时使用
     * @param ex 异常
     * @return 消息
     */
    @Override
    protected String resolveMessage(T ex) {
        return MessageUtils.getMessage(ex);
    }
}
