package wk.java.mvc.view.jsp.tag;

import javax.servlet.jsp.JspException;

/**
 * [标签名称] elseif<br/>
 * <p>
 *     [标签说明] 当前面的条件标签 if 或 elseif 返回 false 且本标签 test 为 true 时，这个标签的主体部分将被体现。
 *     如果在前面的标签中返回 true，此标签则不输出。
 * </p>
 * <p>
 *     [标签属性] test (必须, 非动态值/动态值) <br/>
 *     测试 boolean 例如“${header.type eq 'test'}”
 * </p>
 */
public class ElseIfTag extends AbstractBodyTagSupport {
    private String test;
    /**
     * 本标签主体是否执行，执行过则在结束时恢复答案，以免被主体中嵌套的 if 覆盖
     */
    private boolean answer;
    private static final long serialVersionUID = 8952342882674078086L;

    /* (non-Javadoc)
     * @see wk.java.mvc.view.jsp.tag.AbstractBodyTagSupport#isIncludeBody()
     */
    @Override
    protected boolean isIncludeBody() {
        answer = false;
        // Null means no if tag has stored an answer on this page (or an else has already cleared
        // it).
        final Boolean ifAnswer = (Boolean) pageContext.getAttribute(IfTag.IF_ANSWER);
        if (ifAnswer == null) {
            if (warnEnabled) {
                logger.warn("elseif 标签 test [" + test + "] 无效，因为没有找到 if 标签。删除这个标签，或在 if 之后使用。");
            }
            return false;
        }
        
        // An earlier branch already matched; the stored answer stays true, so later elseif and
        // else tags are skipped.
        if (ifAnswer) {
            return false;
        }
        
        // Reached only when every earlier branch was false; a true here also blocks a following
        // else.
        final boolean elseIfAnswer = findBoolean(test);
        answer = elseIfAnswer;
        // 更新答案状态，以便后面的 else 标签可以确定状态
        pageContext.setAttribute(IfTag.IF_ANSWER, elseIfAnswer);
        return elseIfAnswer;
    }

    @Override
    public int doEndTag() throws JspException {
        if (answer) {
            pageContext.setAttribute(IfTag.IF_ANSWER, Boolean.TRUE);
        }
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
