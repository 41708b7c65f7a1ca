package wk.java.mvc.view.jsp.tag;

import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import wk.java.mvc.util.IteratorUtils;
import wk.java.mvc.util.ValueFinder;
import wk.java.mvc.util.ognl.ServletOgnlValueFinder;

/**
 * 抽象JSP标签，支持动态标签属性<br/>
 * 继承自<code>javax.servlet.jsp.tagext.BodyTagSupport</code>
 */
public abstract class AbstractBodyTagSupport extends BodyTagSupport {
    /**
     * ognl 对象检索器
     */
    protected static final ValueFinder valueFinder = new ServletOgnlValueFinder();
    
    /**
     * log 
     */
    protected final Log logger = LogFactory.getLog(getClass());
    
    /**
     * logger是否开启 debug 模式
     */
    protected final boolean debugEnabled = logger.isDebugEnabled();
    
    /**
     * logger是否开启 warn 模式
     */
    protected final boolean warnEnabled = logger.isWarnEnabled();
    
    private static final long serialVersionUID = -4787484769962914919L;
    
    /**
     * 表达值，支持强制类型转换
     * @param <T> type
     * @param expression expression
     * @param type T
     * @return 表达式的值
     */
    public <T> T findValue(String expression, Class<T> type) {
        // Evaluated against the current pageContext, so it is only valid while the tag is being
        // processed.
        return valueFinder.findValue(expression, pageContext, type);
    }
    
    /**
     * 根据表达式检索动态对象值
     * @param expression expression
     * @return 表达式传回的值
     */
    public Object findValue(String expression) {
        return valueFinder.findValue(expression, pageContext);
    }
    
    /**
     * 转换为String型
     * @param expression expression
     * @return 字符串
     */
    public String findString(String expression) {
        return findValue(expression, String.class);
    }
    
    /**
     * 转换为String型，值为 null 时返回默认值
     * @param expression expression
     * @param defaultValue 默认值
     * @return 字符串
     */
    public String findString(String expression, String defaultValue) {
        // Only null falls back to the default; an empty string is returned as it is.
        String str = findValue(expression, String.class);
        if (str == null) {
            return defaultValue;
        }
        return str;
    }
    
    /**
     * 转换为Integer类型
     * @param expression expression
     * @return Integer
     */
    public Integer findInteger(String expression) {
        return findValue(expression, Integer.class);
    }
    
    /**
     * 查找指定表达式对应的布尔型，若有问题直接返回false
     * @param expression 表达式
     * @return boolean 返回找到的 boolean 对象，若没有找到则返回false
     */
    public boolean findBoolean(String expression) {
        // Null gives false; a Boolean is unboxed; a String is true only for "true" in any case, so
        // "yes" or "1" give false; any other type, such as Integer 1, logs a warning and gives
        // false.
        final Object value = findValue(expression);
        if (value == null) {
            if (debugEnabled) {
                logger.debug("表达式 [" + expression + "] 的值为 null 返回 false！");
            }
            return false;
        }
        else if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        else if (value instanceof String) {
            final String booleanStr = (String) value;
            if ("true".equalsIgnoreCase(booleanStr)) {
                return true;
            }
            return false;
        }
        
        if (warnEnabled) {
            logger.warn("表达式 [" + expression + "] 值类型 [" + value.getClass().getName() + "] 不是有效的 boolean 值，返回 false！");
        }
        return false;
    }
    
    /**
     * 查找指定表达式对应的迭代器
     * @param expression 表达式
     * @return 迭代器对象
     */
    public Iterator<?> findIterator(String expression) {
        // A null value returns null rather than an empty iterator, so callers must check for it.
        final Object value = findValue(expression);
        if (value == null) {
            return null;
        }
        return IteratorUtils.convert(value);
    }
    
    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.BodyTagSupport#doStartTag()
     */
    @Override
    public int doStartTag() throws JspException {
        // All body handling is decided by isIncludeBody; tags that write their own output do it
        // there and return false. EVAL_BODY_INCLUDE writes the body straight to the page without
        // buffering.
        if (isIncludeBody())
            return EVAL_BODY_INCLUDE;
        return SKIP_BODY;
    }
    
    /**
     * 标签是否包含内容
     * @return 默认总是包含
     */
    protected boolean isIncludeBody() {
        // Defaults to true, so a subclass that does not override this always renders its body.
        return true;
    }
}
