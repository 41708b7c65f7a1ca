/*
 * Resolves Spring binding failures into one message listing the offending fields, and logs every
 * binding error at debug level.
 */
package wk.java.mvc.spring.exception;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import org.springframework.validation.BindException;
import org.springframework.validation.FieldError;
import org.springframework.validation.ObjectError;

import wk.java.mvc.util.MessageUtils;

/**
 * 处理 {@link BindException} 异常
 *
 */
public class BindExceptionResolver
		extends
		AbstractExceptionResolver<BindException> {
	private String separator = ",";

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	@Override
	protected void logException(BindException ex) {
		if (log.isDebugEnabled()) {
			StringBuilder sb = new StringBuilder(1000);
			List<ObjectError> errs = ex.getAllErrors();
			sb.append("错误列表，共 ").append(errs.size()).append(" 项");

			for (ObjectError objectError : errs) {
				sb.append("\n\t").append(objectError);
			}
			log.debug(sb.toString());
		}
	}

	@Override
	protected String getExceptionMessage(BindException ex) {
		// The template is looked up by BindException's class name, falling back to the default
		// whose {0} receives the list.
		String msg = MessageUtils.getMessage(BindException.class.getName(),
				"参数错误：[{0}]");
		List<ObjectError> errs = ex.getAllErrors();
		StringBuilder sb = new StringBuilder(errs.size() * 10);
		if (!errs.isEmpty()) {
			Iterator<ObjectError> it = errs.iterator();
			// Joins names with the separator and none after the last: field errors give the field,
			// others the object name, so errors on name and age give "name,age".
			while (true) {
				ObjectError err = it.next();
				if (err instanceof FieldError) {
					sb.append(((FieldError) err).getField());
				} else {
					sb.append(err.getObjectName());
				}
				if (!it.hasNext())
					break;
				sb.append(this.separator);
			}
		}
		return MessageFormat.format(msg, sb);
	}
}
