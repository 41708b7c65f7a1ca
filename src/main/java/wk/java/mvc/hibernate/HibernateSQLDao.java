/*
 * Runs every query method of GenericHibernateDao as native SQL by changing which query the factory
 * method builds.
 */
package wk.java.mvc.hibernate;

import org.hibernate.Query;

/**
 * SQL DAO。处理相关 SQL。
 * 
 */
public class HibernateSQLDao extends GenericHibernateDao {

	@Override
	protected Query getQuery(String queryString) {
		return getSession().createSQLQuery(queryString);
	}
}
