/*
 * Abstract base for security failures. SecurityCenter's isAuthenticated and hasRole catch it and
 * return false instead.
 */
package wk.java.mvc.security;

import wk.java.mvc.ApplicationException;

/**
 * 安全异常。
 */
public abstract class SecurityException extends ApplicationException
{

	private static final long serialVersionUID = -5419167257411667855L;
	
	public SecurityException( )
	{}
	
	public SecurityException( String message )
	{
		super( message );
	}

}
