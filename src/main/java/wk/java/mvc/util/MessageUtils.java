/*
 * Gives static access to localized messages through a MessageSourceAccessor. Spring injects it by
 * calling setMessageSource on an instance, and every lookup throws NullPointerException until that
 * has happened. Exceptions are looked up by class name, falling back to the message for
 * java.lang.Exception and then a fixed default. An ApplicationException can instead name its
 * message with an "i18n{code}" marker, and its field values are substituted via MessageFormat.
 */
package wk.java.mvc.util;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.context.MessageSource;
import org.springframework.context.MessageSourceAware;
import org.springframework.context.NoSuchMessageException;
import org.springframework.context.support.MessageSourceAccessor;

import wk.java.mvc.ApplicationException;

/**
 * 国际化消息工具，用于获取国际化消息
 */
public class MessageUtils implements MessageSourceAware {
	/**
	 * Static but set from an instance method, so the last injected MessageSource applies to all
	 * callers.
	 */
	private static MessageSourceAccessor messageAccessor;

	@Override
	public void setMessageSource(MessageSource messageSource) {
		messageAccessor = new MessageSourceAccessor(messageSource);
	}
	
	private final static Logger log = LogManager.getLogger(MessageUtils.class);

	/**
	 * 获取国际化消息资源
	 * @param code
	 * @return
	 * @throws NoSuchMessageException 如果未找到消息资源
	 */
	public static String getMessage(String code) throws NoSuchMessageException {
		String msg = messageAccessor.getMessage(code);
		log.debug("获取国际化消息资源[{}]：{}", code, msg);
		return msg;
	}
	
	/**
	 * 获取国际化消息资源，未找到时返回默认值
	 * @param code
	 * @return
	 */
	public static String getMessage(String code, String defaultValue) {
		try {
			return getMessage(code);
		} catch (NoSuchMessageException e) {
			log.debug("code [{}] 未找到，返回默认消息：{}", code, defaultValue);
			return defaultValue;
		}
	}

	/**
	 * 获取格式化后的消息
	 * @param code 消息标识
	 * @param arguments 消息格式化参数
	 * @return
	 */
	public static String getFormatMessage(String code, Object...arguments) throws NoSuchMessageException {
		String msg = getMessage(code);
		// Placeholders follow MessageFormat syntax; e.g. "Total {0}" with argument 5 gives "Total
		// 5".
		return MessageFormat.format(msg, arguments);
	}
	
	/**
	 * Captures the shortest text between "i18n{" and the next "}"; e.g. "see i18n{err.code} here"
	 * yields "err.code".
	 */
	private static final Pattern pattern = Pattern.compile("i18n\\{(.*?)\\}");
	private static final String defaultExceptionMessage = "系统异常，请稍后重试";

	
	/**
	 * 获取异常对应的国际化消息
	 * @param ex
	 * @return 
	 */
	public static String getMessage(Exception ex) {
		String className = ex.getClass().getName();
		String msg = MessageUtils.getMessage(className, null);
		if (msg == null) {
			// 如果未找到异常对应的消息，则获取抽象异常消息
			className = Exception.class.getName();
			msg = MessageUtils.getMessage(className, defaultExceptionMessage);
		}
		
		return msg;
	}
	
	/**
	 * 获取应用异常对应的消息<br>
	 * 如果未配置对应异常的消息，则返回默认异常消息
	 * @param ex
	 * @return 
	 */
	public static String getMessage(ApplicationException ex) {
		String msg = ex.getResponseMessage();
		if (msg == null) {
			msg = MessageUtils.getMessage(ex.getClass().getName(), null);
		} else {
			Matcher matcher = pattern.matcher(msg);
			// Only the first marker is used, and the whole message is replaced by its lookup, so
			// text outside the marker is dropped; a message without a marker is used as written.
			if (matcher.find()) {
				String msgCode = matcher.group(1);
				msg = MessageUtils.getMessage(msgCode, null);
			}
		}
		// Also reached when the marker's code or the class name has no message.
		if (msg == null) {
			return defaultExceptionMessage;
		}
		
		// With non-null field values the message goes through MessageFormat, so apostrophes and
		// braces in it are read as format syntax.
		Object[] args = ex.getFieldValues();
		if (args == null) {
			return msg;
		}
		
		if (log.isDebugEnabled()) {
			log.debug("替换变量：{}", Arrays.toString(args));
		}
		String result = MessageFormat.format(msg, args);
		log.debug("替换结果：{}", result);
		
		return result;
	}
}
