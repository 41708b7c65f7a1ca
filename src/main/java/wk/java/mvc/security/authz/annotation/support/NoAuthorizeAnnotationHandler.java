/*
 * Handles NoAuthorize by only logging. A match still makes authorize return false, so the
 * interceptor skips every later handler.
 */
package wk.java.mvc.security.authz.annotation.support;

import wk.java.mvc.security.authz.annotation.NoAuthorize;

public class NoAuthorizeAnnotationHandler extends AbstractAnnotationHandler<NoAuthorize> {
	
	public NoAuthorizeAnnotationHandler() {
		super();
		setAnnotationClass( NoAuthorize.class );
	}
	
	@Override
	protected void doAuthorize( NoAuthorize anno ) {
		log.debug("跳过认证");
	}
		
	
}
