/*
 * Base for handlers that each look up one annotation type on a controller class or method and act
 * on it. A subclass sets the annotation type in its constructor and implements doAuthorize. Both
 * authorize overloads read the annotation and pass it to one shared step, which reports whether
 * the annotation was found.
 */
package wk.java.mvc.security.authz.annotation.support;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import wk.java.mvc.security.SecurityException;

public abstract class AbstractAnnotationHandler<T extends Annotation> implements AnnotationHandler{

	/**
	 * Must be set before either authorize overload runs, because getAnnotation rejects a null
	 * type.
	 */
	private Class<T> annotationClass;
	public Class<T> getAnnotationClass() {
		return annotationClass;
	}
	protected void setAnnotationClass(Class<T> annotationClass) {
		this.annotationClass = annotationClass;
	}

    /**
     * The {@link Logger} available to all subclasses.
     */
    protected final Logger log = LogManager.getLogger( getClass() );

    private static final long serialVersionUID = -8533499750230860658L;

    @Override
	public boolean authorize( Class<?> c ) throws SecurityException  {
    	T anno = c.getAnnotation( annotationClass );
        return authorize(anno);
    } 
	
    @Override
	public final boolean authorize( Method method ) throws SecurityException {
    	T anno = method.getAnnotation( annotationClass );
        return authorize(anno);
    } 
    
    /**
     * Returns false after doAuthorize has run, which tells the caller to stop trying further
     * handlers. Returns true when the annotation is absent. Any exception from doAuthorize
     * propagates to the caller.
     */
    private boolean authorize(T anno) throws SecurityException {
    	if ( anno != null) {
    		doAuthorize( anno );
    		return false;   //已处理
    	}
    	else return true;   //未处理
    }
    
	protected abstract void doAuthorize( T anno );
    
}
