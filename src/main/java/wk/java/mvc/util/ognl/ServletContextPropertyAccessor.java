/*
 * An OGNL PropertyAccessor that treats ServletContext attributes as properties, so an expression
 * on the context reads and writes its attributes by name.
 */
package wk.java.mvc.util.ognl;

import java.util.Map;

import javax.servlet.ServletContext;

import ognl.OgnlContext;
import ognl.PropertyAccessor;

/**
 * ServletContext级对象取值器，读写其属性
 */
public class ServletContextPropertyAccessor implements PropertyAccessor {

    /**
     * The target must be a ServletContext, otherwise the cast throws. The key goes through
     * toString, so any key type maps to the attribute of that text, and a missing attribute reads
     * as null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Object getProperty(Map context, Object target, Object propertyName) {
        return ((ServletContext) target).getAttribute(propertyName.toString());
    }

    /**
     * Under the Servlet API, a null value removes the attribute rather than storing null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setProperty(Map context, Object target, Object propertyName, Object value) {
        ((ServletContext) target).setAttribute(propertyName.toString(), value);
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
