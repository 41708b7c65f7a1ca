/*
 * Lets OGNL read and write properties on a JSP PageContext. The names request, session, page and
 * application return the scope objects themselves. Any other name is looked up as an attribute in
 * page, request, session and application scope, in that order, and the first non-null value wins.
 * Writes go to page scope.
 */
package wk.java.mvc.util.ognl;

import java.util.Map;

import javax.servlet.jsp.PageContext;

import ognl.OgnlContext;
import ognl.PropertyAccessor;

/**
 * PageContext级对象取值器
 */
public class PageContextPropertyAccessor implements PropertyAccessor {

    @SuppressWarnings("unchecked")
    @Override
    public Object getProperty(Map context, Object target, Object propertyName) {
        PageContext pageContext = (PageContext) target;
        String name = propertyName.toString();
        // These reserved names shadow attributes of the same name, so an attribute called session
        // cannot be reached through this accessor.
        if ("request".equals(name)) {
            return pageContext.getRequest();
        } else if ("session".equals(name)) {
            return pageContext.getSession();
        } else if ("page".equals(name)) {
            return pageContext;
        } else if ("application".equals(name)) {
            return pageContext.getServletContext();
        }

        // Example: if user is in both request and session scope, the request value is returned; if
        // it is absent everywhere, the result is null.
        Object result = fromPage(pageContext, name);
        if (result == null) {
            result = fromRequest(pageContext, name);
        }
        if (result == null) {
            result = fromSession(pageContext, name);
        }
        if (result == null) {
            result = fromApplication(pageContext, name);
        }
        return result;
    }

    private Object fromPage(PageContext pageContext, String name) {
        return pageContext.getAttribute(name, PageContext.PAGE_SCOPE);
    }


    private Object fromRequest(PageContext pageContext, String name) {
        return pageContext.getAttribute(name, PageContext.REQUEST_SCOPE);
    }


    private Object fromSession(PageContext pageContext, String name) {
        return pageContext.getAttribute(name, PageContext.SESSION_SCOPE);
    }


    private Object fromApplication(PageContext pageContext, String name) {
        return pageContext.getAttribute(name, PageContext.APPLICATION_SCOPE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setProperty(Map context, Object target, Object propertyName, Object value) {
        PageContext pageContext = (PageContext) target;
        // The two-argument setAttribute writes page scope, and a null value removes the attribute.
        pageContext.setAttribute(propertyName.toString(), value);
    }

    @Override
    public String getSourceAccessor(OgnlContext context, Object target, Object index) {
        return null;
    }

    @Override
    public String getSourceSetter(OgnlContext context, Object target, Object index) {
        return null;
    }
}
