/*
 * Turns a caught exception into an easyui alert payload. getJsonObject asks resolveMessage for the
 * text, which here is the exception's own message and is overridden by subclasses.
 * resolveMessageObject wraps that text in an AlertMessage with the configured title and icon, and
 * the result goes through the EasyUI JSON converter together with the inherited statusCode.
 */
package wk.java.mvc.view.easyui.spring.exception;

import wk.java.mvc.spring.exception.AbstractExceptionResolver;
import wk.java.mvc.view.easyui.EasyUI;
import wk.java.mvc.view.easyui.messager.Message;
import wk.java.mvc.view.easyui.messager.alert.AlertMessage;

/**
 * 抽象异常解析器
 */
public class AbstractEasyUIExceptionResolver<T extends Exception> extends AbstractExceptionResolver<T> {
    private String title = "错误";
    private String icon = AlertMessage.ICON_ERROR;
    
    /**
     * 标题 默认“错误”
     * @param title 标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 提示框的图标　默认“error”
     * @param icon icon
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    protected Object getJsonObject(T ex) {
        // The order is fixed: the text is resolved first, then wrapped, so an override of either
        // hook changes only its own step.
        final String msg = resolveMessage(ex);
        
        // 创建提示框，构建成json
        final Message msgObj = resolveMessageObject(msg);
        return EasyUI.getJsonConvert().asMessage(msgObj, statusCode);
    }
    
    /**
     * 构建easyui的消息对象，{data:{}}
     * @param msg 消息文本
     * @return easyui消息对象
     */
    protected Message resolveMessageObject(String msg) {
        return new AlertMessage(title, msg, icon);
    }
    
    /**
     * 解析异常消息，这里只是返回异常自带的消息内容，供你的子类解析异常消息时使用
     * @param ex 异常
     * @return 消息
     */
    protected String resolveMessage(T ex) {
        return ex.getMessage();
    }
}
