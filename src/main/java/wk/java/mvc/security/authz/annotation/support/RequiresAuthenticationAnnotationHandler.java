/*
 * Handles RequiresAuthentication by calling SecurityCenter.checkAuthenticated whenever the
 * annotation is present on the method or class.
 */
package wk.java.mvc.security.authz.annotation.support;

import wk.java.mvc.security.SecurityCenter;
import wk.java.mvc.security.authz.annotation.RequiresAuthentication;

public class RequiresAuthenticationAnnotationHandler extends AbstractAnnotationHandler<RequiresAuthentication> {

	public RequiresAuthenticationAnnotationHandler() {
		super();
		setAnnotationClass( RequiresAuthentication.class );
	}
	
	@Override
	protected void doAuthorize( RequiresAuthentication anno ) {
		log.debug("登录检查：");
		// Anything this call throws passes through doAuthorize and authorize, and out of the
		// interceptor's preHandle.
		SecurityCenter.checkAuthenticated();
	}

}
