package wk.java.mvc.view.jsp.tag;

/**
 * [标签名称] else<br/>
 * <p>
 *     [标签说明] 当条件标签 if 或 elseif 返回 false 时，这个标签的主体才被执行，否则跳过。
 * </p>
 * <p>
 *     [标签属性] 无
 * </p>
 */
public class ElseTag extends AbstractBodyTagSupport {
    private static final long serialVersionUID = -7013256829775422041L;

    /* (non-Javadoc)
     * @see wk.java.mvc.view.jsp.tag.AbstractBodyTagSupport#isIncludeBody()
     */
    @Override
    protected boolean isIncludeBody() {
        // The finally removes the answer on every path, ending the chain, so a later elseif or
        // else without a new if sees nothing.
        try {
            final Boolean ifAnswer = (Boolean) pageContext.getAttribute(IfTag.IF_ANSWER);
            if (ifAnswer == null) {
                if (warnEnabled) {
                    logger.warn("else 标签必须在 if 或 elseif 标签后使用。单独使用此标签是毫无意义的，删除这个标签或在 if 或 elseif 后使用。");
                }
                return false;
            }
    
            // Unboxing cannot fail here, because null returned above.
            return !ifAnswer;
        }
        finally {
            pageContext.removeAttribute(IfTag.IF_ANSWER);
        }
    }

}
