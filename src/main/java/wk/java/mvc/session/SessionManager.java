/*
 * The contract for reaching the current user's session: attribute storage, id, invalidation,
 * client host, and timing data. Session forwards its static calls to one implementation, and
 * AbstractHttpSessionManager implements it over HttpSession.
 */
package wk.java.mvc.session;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface SessionManager {
	/**
	 * AbstractHttpSessionManager returns null here when no session exists.
	 */
	Serializable getId();

	void setAttribute(String name, Object value) throws InvalidSessionException;

	Object getAttribute(String name) throws InvalidSessionException;

	<T> T getAttribute(String name, Class<T> entityType) throws ClassCastException, InvalidSessionException;

	void invalidate() throws InvalidSessionException;

	Object removeAttribute(String name) throws InvalidSessionException;

	String getHost();

	List<String> getAttributeNames() throws InvalidSessionException;

	Map<String, Object> getAttributesMap() throws InvalidSessionException;

	long getStartTime();

	Date getStartDate();

	long getLastAccessedTime();

	Date getLastAccessedDate();

	/**
	 * In the HttpSession-based implementation, the timeout is in seconds.
	 */
	int getMaxTimeout() throws InvalidSessionException;

	void setMaxTimeout(int maxTimeout) throws InvalidSessionException;
}
