/*
 * Contract for checking one annotation on a method or a class; the implementations here return
 * false once they have found and handled it.
 */
package wk.java.mvc.security.authz.annotation.support;

import java.lang.reflect.Method;

import wk.java.mvc.security.SecurityException;

/**
 * 应限于制定直接支持应用于 类或方法 的注解
 */
public interface AnnotationHandler {
	
	boolean authorize( Method method ) throws SecurityException;
	
	boolean authorize( Class<?> c ) throws SecurityException ;         

}
