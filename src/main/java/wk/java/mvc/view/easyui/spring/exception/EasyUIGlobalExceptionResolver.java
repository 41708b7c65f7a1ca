/*
 * Catch-all resolver for any Exception: it logs the full stack trace at error level and takes the
 * alert text from MessageUtils, not from getMessage.
 */
package wk.java.mvc.view.easyui.spring.exception;

import wk.java.mvc.util.MessageUtils;

/**
 * EasyUI全局异常解析器
 * <br>数据是easyui Message对象
 */
public class EasyUIGlobalExceptionResolver extends AbstractEasyUIExceptionResolver<Exception> {
    @Override
    protected void logException(Exception ex) {
        // 系统异常
        log.error("捕获到系统异常：", ex);
    }
    
    @Override
    protected String resolveMessage(Exception ex) {
        return MessageUtils.getMessage(ex);
    }
}
