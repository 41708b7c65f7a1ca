/*
 * Mutable bean pairing a Serializable role id with a display name; Caller builds them with setId
 * and setName.
 */
package wk.java.mvc.security.authz.role;

import java.io.Serializable;

/**
 * 角色，由 Id 与名称组成。
 */
public class Role {

	private Serializable id;
	private String name;

	public Serializable getId() {
		return id;
	}

	public void setId(Serializable id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
