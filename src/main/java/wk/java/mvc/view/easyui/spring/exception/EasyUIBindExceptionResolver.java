/*
 * Builds the alert text for a Spring BindException from the names of the failing fields.
 * resolveMessage fills a template looked up under the BindException class name, with default
 * 参数错误：[{0}], using those names joined by the configurable separator. logException lists every
 * error at debug level.
 */
package wk.java.mvc.view.easyui.spring.exception;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import org.springframework.validation.BindException;
import org.springframework.validation.FieldError;
import org.springframework.validation.ObjectError;

import wk.java.mvc.util.MessageUtils;

/**
 * 参数绑定异常解析器
 */
public class EasyUIBindExceptionResolver extends AbstractEasyUIExceptionResolver<BindException> {
    private String separator = ",";
    
    /**
     * 输出字段之间的分割符 默认“,”
     * @param separator separator
     */
    public void setSeparator(String separator) {
        this.separator = separator;
    }

    @Override
    protected void logException(BindException ex) {
        // When debug is on, a count header is followed by each error's toString on its own
        // tab-indented line; with debug off nothing is built.
        if (log.isDebugEnabled()) {
            final StringBuilder sb = new StringBuilder(1000);
            final List<ObjectError> errs = ex.getAllErrors();
            sb.append("错误列表，共 ").append(errs.size()).append(" 项");
            for (ObjectError objectError : errs) {
                sb.append("\n\t").append(objectError);
            }
            log.debug(sb.toString());
        }
    }
    
    @Override
    protected String resolveMessage(BindException ex) {
        final String msg = MessageUtils.getMessage(
            BindException.class.getName(), "参数错误：[{0}]");
        final List<ObjectError> errs = ex.getAllErrors();
        final StringBuilder sb = new StringBuilder(errs.size() * 10);
        // The isEmpty guard is what lets the loop call next() before hasNext(). A field error adds
        // its field name and any other error its object name, with the separator only between
        // entries. For example, errors on name and age give 参数错误：[name,age], and no errors give
        // 参数错误：[].
        if (!errs.isEmpty()) {
            final Iterator<ObjectError> it = errs.iterator();
            while (true) {
                final ObjectError err = it.next();
                if (err instanceof FieldError) {
                    sb.append(((FieldError) err).getField());
                }
                else {
                    sb.append(err.getObjectName());
                }
                if (it.hasNext()) {
                    sb.append(separator);
                }
                else {
                    break;
                }
            }
        }
        return MessageFormat.format(msg, sb);
    }

}
