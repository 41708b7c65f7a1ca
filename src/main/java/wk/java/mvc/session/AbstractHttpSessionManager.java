/*
 * Implements SessionManager on the servlet HttpSession of the request that subclasses supply
 * through getRequest. Reads and removals fetch the session with create=false, so when no session
 * exists they return null, an empty list or an empty map. setAttribute and the timing and timeout
 * accessors call getSession(), which creates a session if needed. Container failures are wrapped
 * in InvalidSessionException or CannotCreateSessionException, both of which are SessionException
 * subclasses.
 */
package wk.java.mvc.session;

import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import wk.java.mvc.util.HttpServletRequestUtils;

public abstract class AbstractHttpSessionManager implements SessionManager {
  /**
   * Every session operation calls this first. Implementations decide where the current request
   * comes from and may throw SessionException when none is available.
   */
  protected abstract HttpServletRequest getRequest() throws SessionException;

  public HttpSession getSession() throws CannotCreateSessionException {
    return getSession(true);
  }

  /**
   * Any container failure while fetching or creating the session becomes
   * CannotCreateSessionException, even when create is false.
   */
  public HttpSession getSession(boolean create) throws CannotCreateSessionException {
    HttpServletRequest request = getRequest();
    try {
      return request.getSession(create);
    } catch (Exception e) {
      throw new CannotCreateSessionException(e);
    }
  }

  @Override
  public Object getAttribute(String name) {
    HttpSession session = getSession(false);
    if (session != null) {
      return session.getAttribute(name);
    }
    return null;
  }

  /**
   * entityType is never consulted and the cast is unchecked, so an attribute of another type fails
   * with ClassCastException where the caller uses the result.
   */
  @Override
  public <T> T getAttribute(String name, Class<T> entityType) {
    HttpSession session = getSession(false);
    if (session != null) {
      return (T) session.getAttribute(name);
    }
    return null;
  }

  @Override
  public void setAttribute(String name, Object value) {
    // Unlike the getters, this creates the session if it is absent, so storing a value is enough
    // to start a session.
    HttpSession session = getSession();
    session.setAttribute(name, value);
  }

  @Override
  public Serializable getId() {
    HttpSession session = getSession(false);
    if (session == null) {
      return null;
    }
    return session.getId();
  }

  @Override
  public void invalidate() throws InvalidSessionException {
    // When no session exists, invalidate does nothing rather than creating a session just to end
    // it.
    HttpSession session = getSession(false);
    if (session != null) {
      try {
        session.invalidate();
      } catch (Exception e) {
        throw new InvalidSessionException(e);
      }
    }
  }

  @Override
  public List<String> getAttributeNames() throws InvalidSessionException {
    HttpSession session = getSession(false);
    // The names are copied into a new list, so the caller gets a snapshot rather than the
    // container's live Enumeration.
    List<String> keys = new LinkedList<String>();
    if (session != null) {
      Enumeration<String> namesEnum;
      try {
        namesEnum = session.getAttributeNames();
      } catch (Exception e) {
        throw new InvalidSessionException(e);
      }
      while (namesEnum.hasMoreElements()) {
        keys.add(namesEnum.nextElement());
      }
      return keys;
    }
    return keys;
  }

  @Override
  public Object removeAttribute(String name) throws InvalidSessionException {
    HttpSession session = getSession(false);
    if (session != null) {
      try {
        // The value is read before removal because HttpSession.removeAttribute returns nothing.
        // For example, removing "user" bound to U returns U, and an absent name returns null.
        Object removed = session.getAttribute(name);
        session.removeAttribute(name);
        return removed;
      } catch (Exception e) {
        throw new InvalidSessionException(e);
      }
    }
    return null;
  }

  @Override
  public Map<String, Object> getAttributesMap() throws InvalidSessionException {
    HashMap<String, Object> map = new HashMap<String, Object>();
    HttpSession session = getSession(false);
    if (session != null) {
      Enumeration<String> namesEnum;
      try {
        namesEnum = session.getAttributeNames();
      } catch (Exception e) {
        throw new InvalidSessionException(e);
      }
      // A null enumeration is treated as no attributes. Values are read one by one, so the map is
      // a snapshot taken at call time.
      if (namesEnum != null) {
        while (namesEnum.hasMoreElements()) {
          String name = namesEnum.nextElement();
          Object value = session.getAttribute(name);
          map.put(name, value);
        }
        return map;
      }
    }
    return map;
  }

  /**
   * The host comes from the request, not the session, so it needs no session. Any failure,
   * including no bound request, yields null.
   */
  @Override
  public String getHost() {
    try {
      return HttpServletRequestUtils.getRemoteIP(getRequest());
    } catch (Exception e) {
      // ignore
    }
    return null;
  }

  @Override
  public long getStartTime() throws InvalidSessionException {
    try {
      return getSession().getCreationTime();
    } catch (Exception e) {
      throw new InvalidSessionException(e);
    }
  }

  @Override
  public Date getLastAccessedDate() throws InvalidSessionException {
    try {
      return new Date(getSession().getLastAccessedTime());
    } catch (Exception e) {
      throw new InvalidSessionException(e);
    }
  }

  @Override
  public long getLastAccessedTime() throws InvalidSessionException {
    try {
      return getSession().getLastAccessedTime();
    } catch (Exception e) {
      throw new InvalidSessionException(e);
    }
  }

  @Override
  public int getMaxTimeout() throws InvalidSessionException {
    try {
      // Under the servlet API this value is in seconds, and a negative value means the session
      // never times out.
      return getSession().getMaxInactiveInterval();
    } catch (Exception e) {
      throw new InvalidSessionException(e);
    }
  }

  @Override
  public Date getStartDate() throws InvalidSessionException {
    try {
      return new Date(getSession().getCreationTime());
    } catch (Exception e) {
      throw new InvalidSessionException(e);
    }
  }

  @Override
  public void setMaxTimeout(int maxTimeout) throws InvalidSessionException {
    try {
      getSession().setMaxInactiveInterval(maxTimeout);
    } catch (Exception e) {
      throw new InvalidSessionException(e);
    }
  }
}
