/*
 * Session captcha validator preset to the key KAPTCHA_SESSION_KEY. Whenever the captcha is
 * cleared, it also removes the KAPTCHA_SESSION_DATE attribute.
 */
package wk.java.mvc.security.captcha;

import wk.java.mvc.session.Session;

public class GoogleKaptchaCaptchaValidator extends SessionCaptchaValidator {

	public GoogleKaptchaCaptchaValidator() {
		super();
		setCaptchaSessionKey( "KAPTCHA_SESSION_KEY" );
	}
	
	
	@Override
	protected void clearCaptchaSessionData() {
		// Calling super first keeps the removal of the captcha value; this override only adds
		// removal of the date attribute.
		super.clearCaptchaSessionData();
		
		// 同时清空 google kaptcha 记录在 session 中的生成时间
		Object removed = Session.removeAttribute("KAPTCHA_SESSION_DATE");
		if ( debugEnabled )
			log.debug("清空验证码记录：" + "key=KAPTCHA_SESSION_DATE, value=" + removed);
	}
	
	
}
