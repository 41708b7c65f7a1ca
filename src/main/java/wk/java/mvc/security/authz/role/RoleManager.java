/*
 * Looks up roles by id and turns role ids into joined role names, taken either from a delimited
 * string or from a collection.
 */
package wk.java.mvc.security.authz.role;

import java.io.Serializable;
import java.util.Collection;

public interface RoleManager {

	/** 根据主键获取对应角色 */
	Role getRole( Serializable id ) throws NoSuchRoleException;
	
	/** 根据逗号分隔的角色Id字串获取角色名称 */
	String getRoleNames( String rolesId );
	
	/** 获取所有角色集合 */
	Collection<Role> getAllRoles();
	
	/** 批量获取角色名称 */
	String getRoleNames( Collection<?> rolesId );
	
}
