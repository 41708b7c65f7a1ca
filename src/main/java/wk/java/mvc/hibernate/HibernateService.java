/*
 * Holds an injected HibernateDao that subclasses reach through getDao.
 */
package wk.java.mvc.hibernate;

/**
 * 辅助业务类。
 * 
 */
public class HibernateService {

	private HibernateDao dao;

	protected HibernateDao getDao() {
		return dao;
	}

	public void setDao(HibernateDao dao) {
		this.dao = dao;
	}

}
