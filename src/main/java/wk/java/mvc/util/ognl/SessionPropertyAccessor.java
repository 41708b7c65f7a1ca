/*
 * An OGNL PropertyAccessor that treats HttpSession attributes as properties, so an expression on
 * the session reads and writes its attributes by name.
 */
package wk.java.mvc.util.ognl;

import java.util.Map;

import javax.servlet.http.HttpSession;

import ognl.OgnlContext;
import ognl.PropertyAccessor;

/**
 * Session级对象取值器，读写其属性
 */
public class SessionPropertyAccessor implements PropertyAccessor {

    /**
     * The target must be an HttpSession, otherwise the cast throws. Under the Servlet API, reading
     * from an invalidated session throws IllegalStateException, and a missing attribute reads as
     * null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Object getProperty(Map context, Object target, Object propertyName) {
        return ((HttpSession) target).getAttribute(propertyName.toString());
    }

    /**
     * A null value removes the attribute, as with HttpSession.removeAttribute.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setProperty(Map context, Object target, Object propertyName, Object value) {
        ((HttpSession) target).setAttribute(propertyName.toString(), value);
    }

    /**
     * No Java source is offered for OGNL's compiled-expression path, for either reading or
     * writing.
     */
    @Override
    public String getSourceAccessor(OgnlContext context, Object target, Object index) {
        return null;
    }

    @Override
    public String getSourceSetter(OgnlContext context, Object target, Object index) {
        return null;
    }
}
