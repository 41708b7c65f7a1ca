package wk.java.mvc.view.easyui.messager.tip;

import wk.java.mvc.view.easyui.messager.Options;

/**
 * 提示选项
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
public class TipOptions extends Options {
    /**
     * This 4000 ms default holds for every constructor that takes no timeout; a given value is
     * stored without any range check.
     */
    private int timeout = 4000;
    /**
     * Null unless a constructor taking a location is used; there is no setter, so it is fixed
     * after construction.
     */
    private String location;
    private static final long serialVersionUID = 2960732165544582608L;

    /**
     * Title and message only: the timeout is 4000 ms and the location is null.
     */
    public TipOptions(
        String title,
        String msg) {
        super(title,msg);
    }

    /**
     * 带显示时间的消息提示
     * 
     * @param msg 消息内容
     * @param title 标题内容
     * @param timeout 显示时间（毫秒 默认4000）
     */
    public TipOptions(
        String title,
        String msg,
        int timeout) {
        super(title,msg);
        this.timeout = timeout;
    }

    /**
     * 带显示位置的消息提示
     * 
     * @param title 标题
     * @param msg 消息内容
     * @param location 显示位置 参考常量
     */
    public TipOptions(
        String title,
        String msg,
        String location) {
        super(title,msg);
        this.location = location;
    }

    /**
     * 带显示位置和显示时间的消息提示
     * 
     * @param title 标题
     * @param msg 消息内容
     * @param location 显示位置 参考常量
     * @param timeout 消息显示时间（毫秒 默认4000）
     */
    public TipOptions(
        String title,
        String msg,
        String location,
        int timeout) {
        super(title,msg);
        this.location = location;
        this.timeout = timeout;
    }

    /**
     * @return the timeout
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * @return the Location
     */
    public String getLocation() {
        return this.location;
    }
}
