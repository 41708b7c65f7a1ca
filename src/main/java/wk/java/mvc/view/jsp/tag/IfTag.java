package wk.java.mvc.view.jsp.tag;

import javax.servlet.jsp.JspException;

/**
 * [标签名称] if<br/>
 * <p>
 *     [标签说明] ognl 表达式返回 true 时，标签包围的内容才被执行。是标签库中所有逻辑标签的基础。
 * </p>
 * <p>
 *     [标签属性] test (必须, 非动态值/动态值) <br/>
 *     测试 boolean 例如“${header.type eq 'test'}”
 * </p>
 * 
 */
public class IfTag extends AbstractBodyTagSupport {
    /**
     * IF_ANSWER 属性名称
     */
    public static final String IF_ANSWER = IfTag.class + ".answer";
    
    private String test;
    /**
     * 本标签的答案，主体执行完后恢复，以免被主体中嵌套的 if 覆盖
     */
    private Boolean answer;
    private static final long serialVersionUID = 129751060241334175L;
    
    /* (non-Javadoc)
     * @see wk.java.mvc.view.jsp.tag.AbstractBodyTagSupport#isIncludeBody()
     */
    @Override
    protected boolean isIncludeBody() {
        // Page scope holds a single answer; doEndTag puts this tag's answer back after a nested if.
        final Boolean b = findBoolean(test);
        answer = b;
        // 设置答案状态，以便让后面的 elseif 和 else 标签可以检索
        pageContext.setAttribute(IF_ANSWER, b);
        
        return b;
    }

    @Override
    public int doEndTag() throws JspException {
        pageContext.setAttribute(IF_ANSWER, answer);
        return super.doEndTag();
    }

    /**
     * 设置布尔表达式属性
     * @param test test
     */
    public void setTest(String test) {
        this.test = test;
    }
}
