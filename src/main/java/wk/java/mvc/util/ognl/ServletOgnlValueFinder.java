/*
 * When the class is first initialized, the static block registers accessors for page contexts,
 * requests, servlet contexts and sessions with the process-wide OgnlRuntime. This affects all
 * later OGNL evaluation.
 */
package wk.java.mvc.util.ognl;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import ognl.OgnlRuntime;

public class ServletOgnlValueFinder extends OgnlValueFinder {
    static {
        OgnlRuntime.setPropertyAccessor(PageContext.class, new PageContextPropertyAccessor());
        OgnlRuntime.setPropertyAccessor(ServletRequest.class, new ServletRequestPropertyAccessor());
        OgnlRuntime.setPropertyAccessor(ServletContext.class, new ServletContextPropertyAccessor());
        OgnlRuntime.setPropertyAccessor(HttpSession.class, new SessionPropertyAccessor());
    }
}
