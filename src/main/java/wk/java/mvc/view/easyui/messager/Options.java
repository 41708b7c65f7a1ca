package wk.java.mvc.view.easyui.messager;

import java.io.Serializable;

/**
 * easyui 消息选项
 * <br>options={title:"", msg:""}
 */
public class Options implements Serializable {
    private String title;
    private String msg;
    private static final long serialVersionUID = 5136540291768414622L;

    /**
     * Creates a new instance of Options.
     * @param title 标题
     * @param msg 消息内容
     */
    public Options(String title, String msg) {
        this.title = title;
        this.msg = msg;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return the msg
     */
    public String getMsg() {
        return msg;
    }
}
