/*
 * Validates input against a captcha string stored in the session under a configurable key. Once a
 * stored captcha exists, every validation attempt removes it, so each stored value can be checked
 * only once. Subclasses extend clearCaptchaSessionData to remove related attributes.
 */
package wk.java.mvc.security.captcha;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import wk.java.mvc.session.Session;

public class SessionCaptchaValidator implements CaptchaValidator {

	private String captchaSessionKey = "KAPTCHA_SESSION_KEY";
	/** 生成验证码时记录到 Session 中的 key 值, 默认 KAPTCHA_SESSION_KEY, 对于 google kaptcha */
	public void setCaptchaSessionKey(String captchaSessionKey) {
		this.captchaSessionKey = captchaSessionKey;
	}

	protected final Log log = LogFactory.getLog(getClass());
	protected final boolean debugEnabled = log.isDebugEnabled();
	
    /**
	 * @param captcha 待验证的验证码
     */
    @Override
	public void validate(String captcha) throws IncorrectCaptchaException {
		String sessionCaptcha = Session.getAttribute(captchaSessionKey, String.class);
		
		if (sessionCaptcha != null) {
			// The comparison ignores case, so a stored "Ab3x" accepts "aB3X". A null input gives
			// false.
			boolean isMatch = sessionCaptcha.equalsIgnoreCase( captcha );
			if (debugEnabled) {
				StringBuilder sb = new StringBuilder(300);
				sb.append("比对验证码：\n\t输入值=").append(captcha).append("\n\t现有值=").append(sessionCaptcha)
					.append("\n\t比对结果：").append(isMatch);
				log.debug(sb.toString());
			}
			
			// The finally block clears the stored captcha on both match and mismatch; a failed
			// attempt needs a newly generated captcha.
			try {
				if ( isMatch ) return;
			} finally {
				clearCaptchaSessionData();
			}
		} else {
			log.debug("未取得验证码");
		}
		
		// Reached on a mismatch and also when no captcha is stored in the session.
		throw new IncorrectCaptchaException();
	}

	protected void clearCaptchaSessionData() {
		Object removed = Session.removeAttribute(captchaSessionKey);
		if ( debugEnabled )
			log.debug("清空验证码记录：" + "key=" + captchaSessionKey + ", value=" + removed);
	}
	
	
}
