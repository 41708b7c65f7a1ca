/*
 * Serializable holder of one name, fixed at construction and readable only.
 */
package wk.java.mvc.security;

import java.io.Serializable;

/**
 * 令牌，持有名称。
 */
public class Token implements Serializable
{

	private static final long serialVersionUID = 4213861570148913296L;

	/**
	 * 名称
	 */
	private final String name;

	public Token( String name )
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

}
