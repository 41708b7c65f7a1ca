package wk.java.mvc.session;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * In the HTTP-backed implementation, reads return null or empty without a session, while writes
 * and the time and timeout accessors create one.
 */
public abstract interface SessionManager {
	public abstract Serializable getId();

	public abstract void setAttribute(String name, Object value) throws InvalidSessionException;

	public abstract Object getAttribute(String name) throws InvalidSessionException;

	/**
	 * In the HTTP-backed implementation the cast is unchecked, so a ClassCastException appears at
	 * the caller.
	 */
	public abstract <T> T getAttribute(String name, Class<T> entityType) throws ClassCastException, InvalidSessionException;

	public abstract void invalidate() throws InvalidSessionException;

	public abstract Object removeAttribute(String name) throws InvalidSessionException;

	public abstract String getHost();

	public abstract List<String> getAttributeNames() throws InvalidSessionException;

	public abstract Map<String, Object> getAttributesMap() throws InvalidSessionException;

	public abstract long getStartTime();

	public abstract Date getStartDate();

	public abstract long getLastAccessedTime();

	public abstract Date getLastAccessedDate();

	public abstract int getMaxTimeout() throws InvalidSessionException;

	public abstract void setMaxTimeout(int maxTimeout) throws InvalidSessionException;
}
