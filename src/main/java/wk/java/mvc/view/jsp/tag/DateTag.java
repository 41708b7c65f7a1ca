/*
 * Formats a date and writes it straight to the page output from isIncludeBody, which always
 * returns false, so the tag body is never evaluated. The value and timeZone attributes are
 * resolved through the value finder, while format is used as a literal SimpleDateFormat pattern.
 */
package wk.java.mvc.view.jsp.tag;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import wk.java.mvc.util.DateUtils;

/**
 * 日期格式化标签
 */
public class DateTag extends AbstractBodyTagSupport {
    private String value;
    private String format;
    private String timeZone;
    private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final long serialVersionUID = -170288190099336704L;

    /* (non-Javadoc)
     * @see wk.java.mvc.view.jsp.tag.AbstractBodyTagSupport#isIncludeBody()
     */
    @Override
    protected boolean isIncludeBody() {
        // value holds an expression, not the date; DateUtils.convert turns the found object into a
        // Date, and a null result writes nothing.
        final Object obj = findValue(value);
        Date date = DateUtils.convert(obj);
        if (date == null) {
            // 什么也不用输出
            return false;
        }
        else {
            SimpleDateFormat sdf = null;
            // With no pattern the default yyyy-MM-dd HH:mm:ss applies; in both branches names of
            // months and days follow the request locale.
            if (format == null) {
                sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT, pageContext.getRequest().getLocale());
            }
            else {
                try {
                    sdf = new SimpleDateFormat(format, pageContext.getRequest().getLocale());
                }
                catch (Exception e) {
                    // An invalid pattern surfaces as an IllegalArgumentException that carries the
                    // offending pattern.
                    throw new IllegalArgumentException("日期格式化标签：无效的日期格式 [" 
                        + format + "] 在 new SimpleDateFormat(" + format + ");", e);
                }
            }
            
            if (timeZone != null) {
                // timeZone is first resolved as an expression; if that gives null, the raw
                // attribute text such as GMT+08:00 is the ID, and TimeZone.getTimeZone falls back
                // to GMT for IDs it does not know.
                sdf.setTimeZone(TimeZone.getTimeZone(findString(this.timeZone, this.timeZone)));
            }

            final String result = sdf.format(date);
            try {
                pageContext.getOut().write(result);
            }
            catch (IOException e) {
                // 无法输出!?
                if (warnEnabled) {
                    logger.warn("Date 标签无法输出值：" + result, e);
                }
            }
        }
        
        return false;
    }
    
    /**
     * 设置 值 属性
     * @param value 值对象
     */
    public void setValue(String value) {
        this.value = value;
    }
    
    /**
     * 设置日期格式化 属性 默认 yyyy-MM-dd HH:mm:ss
     * @param format <code>java.text.SimpleDateFormat</code>格式化模型
     */
    public void setFormat(String format) {
        this.format = format;
    }
    
    /**
     * 时区 未设置时使用默认时区
     * @param timeZone 时区标识，如GMT+08:00
     */
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
    
}
