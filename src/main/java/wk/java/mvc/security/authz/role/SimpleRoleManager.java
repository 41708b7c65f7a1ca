/*
 * In-memory role manager, keyed by role id and filled once from the constructor's list. The two
 * getRoleNames methods map each id to a role name and join the results with the output separator.
 * An unknown id leaves an empty slot between separators.
 */
package wk.java.mvc.security.authz.role;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import wk.java.mvc.util.IteratorUtils;

public class SimpleRoleManager implements RoleManager {

	/**
	 * Keys are role ids. If two roles share an id, the later one in the constructor list replaces
	 * the earlier.
	 */
	private final HashMap<Serializable, Role> roleMap = new HashMap<Serializable, Role>();
	
	private String separatorIn = ",";
	private String separatorOut = "、";
	
	/**
	 * @param separatorIn 用于从逗号分隔来源中解析角色 id 的分隔符，默认为逗号 ","
	 */
	public void setSeparatorIn(String separatorIn) {
		this.separatorIn = separatorIn;
	}
	/**
	 * @param separatorOut 用于将角色 id 解析为角色名称后用于输出的分隔符，默认为顿号 "、"
	 */
	public void setSeparatorOut(String separatorOut) {
		this.separatorOut = separatorOut;
	}

	/**
	 * @param roles 角色表
	 */
	public SimpleRoleManager(List<Role> roles) {
		super();
		for ( Role role : roles )
			this.roleMap.put( role.getId(), role );
	}
	
	@Override
	public Collection<Role> getAllRoles() {
		// Returns the HashMap's live values view, not a copy.
		return roleMap.values();
	}
	
	@Override
	public Role getRole(Serializable id) throws NoSuchRoleException {
		Role r = roleMap.get( id );
		if ( r == null )
			throw new NoSuchRoleException(id);
		return r;
	}
	
	@Override
	public String getRoleNames( String rolesId ) {
		// Null input gives null here, whereas the collection overload returns an empty string.
		if ( rolesId == null )
			return null;
		
		// String.split treats separatorIn as a regular expression, so a separator that contains
		// regex metacharacters must be escaped.
		String[] idAry = rolesId.split( separatorIn );
		StringBuilder sb = new StringBuilder();
		
		// 序列化 id ，以分隔符分隔输出角色名
		Iterator<String> it = IteratorUtils.convert( idAry );
		// Example with roles 1=Admin and 3=User: input "1,9,3" gives "Admin、、User", because the
		// unknown id 9 appends nothing but is still followed by a separator.
		while ( true ) {
			Role r = roleMap.get( it.next() );
			if ( r != null )
				sb.append( r.getName() );
			if ( it.hasNext() )
				sb.append( separatorOut );
			else break;
		}
		return sb.toString();
	}
	
	@Override
	public String getRoleNames(Collection<?> rolesId) {
		StringBuilder sb = new StringBuilder();
		// A null or empty collection yields "". The loop relies on this check, since it calls
		// next() before hasNext().
		if (rolesId != null && !rolesId.isEmpty()) {
			
			// 序列化 id ，以分隔符分隔输出角色名
			Iterator<?> it = rolesId.iterator();
			while ( true ) {
				Role role = roleMap.get( it.next() );
				if (role != null)
					sb.append( role.getName() );
				if ( it.hasNext() )
					sb.append( separatorOut );
				else break;
			}
		}
		return sb.toString();
	}
	
	
}
