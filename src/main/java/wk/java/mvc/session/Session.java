/*
 * A static facade that forwards every session call to one shared SessionManager, by default the
 * SpringHttpSessionManager singleton. Callers can reach the current session without holding a
 * manager. setSessionManager is an instance method, but it writes the static field, so a
 * replacement affects every caller of the static methods at once.
 */
package wk.java.mvc.session;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public abstract class Session {
	/**
	 * Initialized when the class loads. Every static method reads this field at call time, so a
	 * replacement takes effect from the next call on.
	 */
	private static SessionManager sessionManager = SpringHttpSessionManager.getInstance();

	public void setSessionManager(SessionManager sessionManager) {
		Session.sessionManager = sessionManager;
	}

	public static Object getAttribute(String name) throws InvalidSessionException {
		return sessionManager.getAttribute(name);
	}

	public static <T> T getAttribute(String name, Class<T> entityType) throws InvalidSessionException {
		return sessionManager.getAttribute(name, entityType);
	}

	public static List<String> getAttributeNames() throws InvalidSessionException {
		return sessionManager.getAttributeNames();
	}

	public static Map<String, Object> getAttributesMap() throws InvalidSessionException {
		return sessionManager.getAttributesMap();
	}

	public static Object removeAttribute(String name) throws InvalidSessionException {
		return sessionManager.removeAttribute(name);
	}

	public static void setAttribute(String name, Object value) throws InvalidSessionException {
		sessionManager.setAttribute(name, value);
	}

	public static String getHost() {
		return sessionManager.getHost();
	}

	public static Serializable getId() {
		return sessionManager.getId();
	}

	public static void invalidate() throws InvalidSessionException {
		sessionManager.invalidate();
	}

	/**
	 * With the default manager, the time and timeout methods create a session if none exists,
	 * while the attribute reads do not.
	 */
	public static long getStartTime() {
		return sessionManager.getStartTime();
	}

	public static Date getStartDate() {
		return sessionManager.getStartDate();
	}

	public static long getLastAccessedTime() {
		return sessionManager.getLastAccessedTime();
	}

	public static Date getLastAccessedDate() {
		return sessionManager.getLastAccessedDate();
	}

	public static int getMaxTimeout() throws InvalidSessionException {
		return sessionManager.getMaxTimeout();
	}

	public static void setMaxTimeout(int maxTimeout) throws InvalidSessionException {
		sessionManager.setMaxTimeout(maxTimeout);
	}
}
