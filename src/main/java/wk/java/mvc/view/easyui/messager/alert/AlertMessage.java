package wk.java.mvc.view.easyui.messager.alert;

import wk.java.mvc.view.easyui.messager.Message;

/**
 * 普通提示框
 * <br>data={type:"alert", options:{icon:"", title:"", msg:""}}
 */
public class AlertMessage extends Message {
    /**
     * 图标【error】
     */
    public static final String ICON_ERROR = "error";
    /**
     * 图标【info】
     */
    public static final String ICON_INFO = "info";
    /**
     * 图标【warning】
     */
    public static final String ICON_WARNING = "warning";
    /**
     * 图标【question】
     */
    public static final String ICON_QUESTION = "question";
    
    private static final long serialVersionUID = -406428791288699508L;

    /**
     * Creates a new instance of AlertMessage.
     * @param options options
     */
    public AlertMessage(AlertOptions options) {
        super(options);
    }

    /**
     * Creates a new instance of AlertMessage.
     * @param title 标题
     * @param msg 消息内容
     * @param icon icon 建议使用常量
     */
    public AlertMessage(String title, String msg, String icon) {
        // The icon is passed to AlertOptions as given, so any string, not only the ICON_
        // constants, reaches the options unchanged.
        super(new AlertOptions(title, msg, icon));
    }
    
    @Override
    public String getType() {
        // Must stay "alert" to match the type key documented as data={type:"alert", ...}.
        return "alert";
    }
}
