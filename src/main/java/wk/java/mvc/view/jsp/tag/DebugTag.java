/*
 * Writes a hidden, toggleable HTML panel that lists every attribute in the request, session, page
 * and application scopes, and never evaluates the tag body. isIncludeBody writes the result of
 * buildDebugMessage, which chains a custom header, one section per scope and a custom footer. Each
 * section calls asTable, which walks that scope's attribute names and emits one striped row per
 * attribute with its escaped name, value and class. Subclasses can override the header, the footer
 * or any scope reader to change or drop a section.
 */
package wk.java.mvc.view.jsp.tag;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.jsp.PageContext;

/**
 * [标签名称] debug<br/>
 * <p>
 *     [标签说明] 帮助开发人员分析页面的问题，是一个很有用的工具。
 *     输出 page、request、session、application 作用域中所有的属性。
 * </p>
 * <p>
 *     [标签属性] 无
 * </p>
 */
public class DebugTag extends AbstractBodyTagSupport {
    /**
     * One ID ties together the anchor's onclick, the hidden div's id and the toggleDebug lookup,
     * so changing it here keeps all three in step.
     */
    protected static final String MAIN_LINK_ELEMENT_ID = "k9999_debug";
    protected static final String MAIN_A_LINK = "<a href=\"#\" onclick=\"toggleDebug('" + MAIN_LINK_ELEMENT_ID + "');return false;\">[Debug]</a>";
    protected static final String CONTENT_DIV_HEAD = "<div style=\"display:none\" id=\"" + MAIN_LINK_ELEMENT_ID + "\"><h2>K9999 Debug</h2><i>此标签输出 page、request、session、application 中所有的键值对，供调试使用。本套标签库中所有标签都支持 ognl 表达式对各作用域的取值操作。</i>";
    protected static final String CONTENT_DIV_END = "</div>";
    protected static final String TABLE_TAG_HEAD = "<table border=\"0\" cellpadding=\"2\" cellspacing=\"0\" width=\"400\" bgcolor=\"#DDDDDD\">";
    protected static final String TR_NAME_ATTR_TYPE = "<tr><th>Attribute Name</th><th>Attribute Value</th><th>Attribute Type</th></tr>";
    protected static final String TABLE_TAG_END = "</table>";
    /**
     * toggleDebug flips the div only between none and block and leaves any other display value as
     * it is, which is why the div starts with display:none set inline.
     */
    protected static final String JAVA_SCRIPT_TOGGLE_FUNCTION = "<script type=\"text/javascript\">function toggleDebug(debugId){var debugDiv=document.getElementById(debugId);if(debugDiv){var display = debugDiv.style.display;if(display=='none'){debugDiv.style.display='block';}else if(display=='block'){debugDiv.style.display='none';}}}</script>";
    
    protected static final long serialVersionUID = 4500304730118044368L;

    /* (non-Javadoc)
     * @see wk.java.mvc.view.jsp.tag.AbstractBodyTagSupport#isIncludeBody()
     */
    @Override
    protected boolean isIncludeBody() {
        // 调试标签，不包含内容
        try {
            // The whole panel is built in memory and written in one call; on IOException the trace
            // goes to standard error and the body is still skipped.
            pageContext.getOut().write(buildDebugMessage().toString());
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        // 不解析 body
        return false;
    }

    protected StringBuilder buildDebugMessage() {
        // 输出链接
        StringBuilder sb = new StringBuilder();
        // The script, link and div opening come first and CONTENT_DIV_END comes last, so every
        // scope section sits inside the div the link toggles; the sections appear in the order
        // request, session, page, application.
        sb.append(JAVA_SCRIPT_TOGGLE_FUNCTION).append(MAIN_A_LINK).append(CONTENT_DIV_HEAD);

        // 创建自定义的调试头信息
        sb.append(createCustomHeader());
        
        // 读取 request scope 属性
        sb.append(readRequestProperties());

        // 读取 session scope 属性
        sb.append(readSessionProperties());

        // 读取定当前页面 scope 属性
        sb.append(readPageProperties());

        // 读取 application scope 属性
        sb.append(readApplicationProperties());

        // 创建自定义的调试尾信息
        sb.append(createCustomFooter()).append(CONTENT_DIV_END);

        return sb;
    }

    /**
     * 输出 application 作用域的属性表。
     * 子类可以重写此方法，取消整段标签输出
     * @return dom 标签串
     */
    protected Object readApplicationProperties() {
        // An override that returns an empty string drops this scope's heading, hint and table from
        // the panel.
        StringBuilder sb = new StringBuilder();
        sb.append("<h3>Servlet Context Scrope</h3>")
            .append("<strong>使用本标签库直接检索此作用域：&lt;k:property value=\"application.attributeName\"/&gt;</strong>");
        asTable(sb, PageContext.APPLICATION_SCOPE);
        return sb.toString();
    }

    /**
     * 输出 page 作用域的属性表。
     * 子类可以重写此方法，取消整段标签输出
     * @return dom 标签串
     */
    protected String readPageProperties() {
        StringBuilder sb = new StringBuilder();
        sb.append("<h3>Page Context Scrope</h3>")
            .append("<strong>使用本标签库直接检索此作用域：&lt;k:property value=\"attributeName\"/&gt;</strong>");
        asTable(sb, PageContext.PAGE_SCOPE);
        return sb.toString();
    }

    /**
     * 输出 request 作用域的属性表。
     * 子类可以重写此方法，取消整段标签输出
     * @return dom 标签串
     */
    protected Object readRequestProperties() {
        StringBuilder sb = new StringBuilder();
        sb.append("<h3>Request Scrope</h3>")
            .append("<strong>使用本标签库直接检索此作用域：&lt;k:property value=\"request.attributeName\"/&gt;</strong>");
        asTable(sb, PageContext.REQUEST_SCOPE);
        return sb.toString();
    }

    /**
     * 输出 session 作用域的属性表。
     * 子类可以重写此方法，取消整段标签输出
     * @return dom 标签串
     */
    protected String readSessionProperties() {
        StringBuilder sb = new StringBuilder();
        sb.append("<h3>Session Scrope</h3>")
            .append("<strong>使用本标签库直接检索此作用域：&lt;k:property value=\"session.attributeName\"/&gt;</strong>");
        asTable(sb, PageContext.SESSION_SCOPE);
        return sb.toString();
    }

    /**
     * 创建自定义的调试头信息，子类可以重写本方法，信息添加在默认信息之前。
     * @return 添加在序列之前
     */
    protected String createCustomHeader() {
        // Empty by default, so nothing is added between the div opening and the request section.
        return "";
    }

    /**
     * 创建自定义的调试尾信息，子类可以重写本方法，信息添加在默认信息之后。
     * @return 添加在序列之后
     */
    protected String createCustomFooter() {
        // The footer is appended just before CONTENT_DIV_END, so it is also hidden until toggled.
        return "<h3>K9999 Debug 信息结束</h3>";
    }
    
    /**
     * An empty scope still produces a table, holding only its header row.
     */
    private void asTable(StringBuilder builder, int scope) {
        builder.append(TABLE_TAG_HEAD)
            .append(TR_NAME_ATTR_TYPE);
        builder.append(findInScopeAndCreateTr(scope));
        builder.append(TABLE_TAG_END);
    }

    private Object findInScopeAndCreateTr(int scope) {
        StringBuilder sb = new StringBuilder();
        // The row counter starts at 0 and drives the striping.
        final Enumeration<String> it = pageContext.getAttributeNamesInScope(scope);
        int row = 0;
        while (it.hasMoreElements()) {
            final String key = it.nextElement();
            // Each value is read from the same scope its name was listed in, so a same-named
            // attribute in another scope never shows up in this table.
            final Object val = pageContext.getAttribute(key, scope);
            appendTr(row, sb, key, val);
            row ++;
        }
        return sb.toString();
    }

    private void appendTr(int row, StringBuilder sb, String key, Object val) {
        // Even rows get #CCCCCC and odd rows #BBBBBB, so rows 0, 1 and 2 come out light, dark,
        // light.
        final String color = (row & 1) == 0
            ? "#CCCCCC"
            : "#BBBBBB";

        // Key, value and class name all pass through escapeHtml; the value cell shows the object's
        // String.valueOf text, that is its toString.
        sb.append("<tr><td bgcolor=\"")
            .append(color).append("\">")
            .append(escapeHtml(key))
            .append("</td><td bgcolor=\"")
            .append(color).append("\">")
            .append(escapeHtml(val))
            .append("</td><td bgcolor=\"")
            .append(color).append("\">")
            .append(escapeHtml(val.getClass().getName()))
            .append("</td></tr>");
    }

    /**
     * Escapes the five HTML-special characters so attribute text cannot break the table or script
     * markup. String.valueOf turns null into the text "null". Example: a<b&"c" becomes
     * a&lt;b&amp;&quot;c&quot;.
     */
    private static String escapeHtml(Object value) {
        final String text = String.valueOf(value);
        // The extra 16 characters leave room for a few entity expansions before the builder has to
        // grow.
        final StringBuilder out = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            switch (c) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
