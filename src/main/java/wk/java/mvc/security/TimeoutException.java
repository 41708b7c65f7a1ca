/*
 * Raised when authentication has timed out. Because it is a SecurityException, isAuthenticated and
 * hasRole return false.
 */
package wk.java.mvc.security;

/**
 * 登录超时异常。
 */
public class TimeoutException extends SecurityException
{

	private static final long serialVersionUID = -2161206833591488346L;

	public TimeoutException( )
	{}

	public TimeoutException( String tip )
	{
		super( "security.timeout" );
	}
	
}
