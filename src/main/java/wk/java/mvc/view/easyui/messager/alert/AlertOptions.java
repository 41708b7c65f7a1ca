package wk.java.mvc.view.easyui.messager.alert;

import wk.java.mvc.view.easyui.messager.Options;

/**
 * 普通提示框选项
 * <br>options={icon:"", title:"", msg:""}
 */
public class AlertOptions extends Options {
    private String icon;
    private static final long serialVersionUID = -1871049470542197733L;

    /**
     * Creates a new instance of AlertOptions.
     * @param title 标题
     * @param msg 消息内容
     * @param icon 图标
     */
    public AlertOptions(String title, String msg, String icon) {
        super(title, msg);
        this.icon = icon;
    }

    /**
     * @return the icon
     */
    public String getIcon() {
        return icon;
    }
}
