/*
 * Base for data access classes: it holds an injected SessionFactory and gives subclasses the
 * session bound to the current context.
 */
package wk.java.mvc.hibernate;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

/**
 * HIBERNATE 支持类。持有 SessionFactory ，并提供当前会话。
 * 
 */
public abstract class HibernateSupport {

	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	/**
	 * 获取当前会话（由事务绑定）。
	 * 
	 * @return HIBERNATE 会话
	 */
	protected Session getSession() {
		// Needs setSessionFactory to have run first; getCurrentSession depends on a session being
		// bound, for example by a transaction.
		return sessionFactory.getCurrentSession();
	}
}
