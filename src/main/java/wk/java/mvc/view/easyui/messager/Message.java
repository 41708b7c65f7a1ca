package wk.java.mvc.view.easyui.messager;

import java.io.Serializable;

/**
 * easyui 简单消息对象
 * <br>data={type:"alert", options:{icon:"", title:"", msg:""}}
 * <br/>
 */
public abstract class Message implements Serializable {
    /**
     * Held by reference and replaceable through setOptions; the subclass supplies the type string
     * that pairs with these options in data={type:..., options:...}.
     */
    private Options options;
    private static final long serialVersionUID = -7875806661815751321L;

    /**
     * Creates a new instance of Message.
     * @param options options
     */
    public Message(Options options) {
        this.options = options;
    }
    
    /**
     * 获得消息类型
     * @return 消息类型
     */
    abstract public String getType();

    /**
     * Gets the value of options.
     * @return value of options
     */
    public Options getOptions() {
        return options;
    }

    /**
     * Sets the new value of options.
     * @param options the new value of options
     */
    public void setOptions(Options options) {
        this.options = options;
    }
}
