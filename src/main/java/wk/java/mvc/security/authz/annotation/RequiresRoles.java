/*
 * Marks a method or class, readable at run time, with the single role it requires; value has no
 * default.
 */
package wk.java.mvc.security.authz.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 需要有这些Role才能操作
 */
@Target({ ElementType.METHOD, ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface RequiresRoles {
	String value();
}
