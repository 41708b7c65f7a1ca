/*
 * Handles RequiresRoles by passing the annotation's value to SecurityCenter.checkRole. That call
 * decides the outcome, and any exception it throws propagates.
 */
package wk.java.mvc.security.authz.annotation.support;

import wk.java.mvc.security.SecurityCenter;
import wk.java.mvc.security.authz.annotation.RequiresRoles;

public class RequiresRolesAnnotationHandler extends AbstractAnnotationHandler<RequiresRoles> {

	public RequiresRolesAnnotationHandler() {
		super();
		setAnnotationClass( RequiresRoles.class );
	}
	
	@Override
	protected void doAuthorize( RequiresRoles anno ) {
		SecurityCenter.checkRole( anno.value() );
	}

}
