/*
 * Evaluates OGNL expressions against a target through OgnlUtils. Any exception becomes a null
 * result, and it is logged only when debug logging was on at construction. The default-value
 * overloads build on these null-returning lookups, so the default is used both when evaluation
 * fails and when the expression really yields null.
 */
package wk.java.mvc.util.ognl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import wk.java.mvc.util.ValueFinder;

public class OgnlValueFinder implements ValueFinder {
    protected final Log logger = LogFactory.getLog(getClass());
    /**
     * Read once in the constructor, so later changes to the logger level are not seen here.
     */
    protected final boolean debugEnabled;

    public OgnlValueFinder() {
        this.debugEnabled = logger.isDebugEnabled();
    }

    @Override
    public <T> T findValue(String expression, Object target, Class<T> type) {
        try {
            // Failures to convert to type are caught too and reported as null.
            return OgnlUtils.getValue(expression, target, type);
        } catch (Exception e) {
            if (debugEnabled) {
                logger.debug("表达式 [" + expression + "] 可能存在问题：", e);
            }
            return null;
        }
    }

    @Override
    public Object findValue(String expression, Object target) {
        try {
            return OgnlUtils.getValue(expression, target);
        } catch (Exception e) {
            if (debugEnabled) {
                logger.debug("表达式 [" + expression + "] 可能存在问题：", e);
            }
            return null;
        }
    }

    @Override
    public Object findValue(String expression, Object target, Object defaultValue) {
        Object value = findValue(expression, target);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    @Override
    public <T> T findValue(String expression, Object target, Class<T> type, T defaultValue) {
        T value = findValue(expression, target, type);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }
}
