package wk.java.mvc.view.easyui.messager.tip;

import wk.java.mvc.view.easyui.messager.Message;

/**
 * 提示框
 * <br>data={type:"show", options:{title:"", msg:"", timeout:4000, showType:"slide"}}
 * <br/> options参数说明：
 * <br/>-title 标题；
 * <br/>-msg 消息文本；
 * <br/>-timeout 消息显示时间（默认4000毫秒）；
 * <br/>-showType 消息出现形式，参数如下：
 * <br/>null：显示消息(默认)；
 * <br/>slide：由上到下形式；
 * <br/>fade：淡入淡出
 * <br/>show：与null相同。
 * <br/>参数值也可以是一个函数，直接执行函数function(win){}，win是messager窗口对象。
 * <br/>-style 样式，使用CSS定义消息窗口出现的位置
 */
public class TipMessage extends Message {
    /**
     * 右下角
     */
    public static final String BOTTOM_RIGHT = "";
    /**
     * 左上角
     */ 
    public static final String TOP_LEFT = "topLeft";
    /**
     * 中上
     */
    public static final String TOP_CENTER = "topCenter";
    /**
     * 右上角
     */
    public static final String TOP_RIGHT = "topRight";
    /**
     * 左中
     */
    public static final String CENTER_LEFT = "centerLeft";
    /**
     * 中间
     */
    public static final String CENTER = "center";
    /**
     * 右中
     */
    public static final String CENTER_RIGHT = "centerRight";
    /**
     * 中下
     */
    public static final String BOTTOM_CENTER = "bottomCenter";
    /**
     * 左下
     */
    public static final String BOTTOM_LEFT = "bottomLeft";
    private static final long serialVersionUID = 1890643673900427971L;

    /**
     * Creates a new instance of TipMessage.
     * @param options options
     */
    public TipMessage(TipOptions options) {
        // Takes prepared options, so the timeout and location come from the caller.
        super(options);
    }

    /**
     * Creates a new instance of TipMessage.
     * @param title 标题
     * @param msg 消息内容
     */
    public TipMessage(
        String title,
        String msg) {
        // Timeout keeps the TipOptions default of 4000 ms, and location stays null.
        super(new TipOptions(title, msg));
    }

    /**
     * 带显示时间的消息提示
     * 
     * @param msg 消息内容
     * @param title 标题内容
     * @param timeout 显示时间（毫秒 默认4000）
     */
    public TipMessage(String title, String msg, int timeout) {
        // Location stays null; the timeout is passed through with no range check, so zero or
        // negative values are kept as given.
        super(new TipOptions(title, msg, timeout));
    }

    /**
     * 带显示位置的消息提示
     * 
     * @param title 标题
     * @param msg 消息内容
     * @param location 显示位置 参考常量
     */
    public TipMessage(String title, String msg, String location) {
        // Location is meant to be one of the constants above; the timeout keeps its 4000 ms
        // default.
        super(new TipOptions(title, msg, location));
    }

    /**
     * 带显示位置和显示时间的消息提示
     * 
     * @param title 标题
     * @param msg 消息内容
     * @param location 显示位置 参考常量
     * @param timeout 消息显示时间（毫秒 默认4000）
     */
    public TipMessage(String title, String msg, String location, int timeout) {
        super(new TipOptions(title, msg, location, timeout));
    }
    
    @Override
    public String getType() {
        // The type is "show", not "tip", to match data={type:"show", ...} in the class comment.
        return "show";
    }
}
