/*
 * Implements the DAO on the session from getSession. Entity get, save, delete and update calls go
 * straight to that session. The query methods build a Query through the overridable getQuery, then
 * bind parameters either by position from a varargs array or through a BindParameterCallback, and
 * finally list, page, execute or fetch one result. selectFirst reuses selectLimit with one row,
 * and selectNumeric passes the result of selectUnique through toNumber. doInHibernate and
 * doInQuery hand the raw session or a query with no parameters bound to caller code.
 */
package wk.java.mvc.hibernate;

import java.io.Serializable;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.NonUniqueResultException;
import org.hibernate.Query;

public class GenericHibernateDao extends HibernateSupport implements HibernateDao {
	@Override
	@SuppressWarnings("unchecked")
	public <T> T get(Class<T> entityClass, Serializable id) throws HibernateException {
		// The cast is unchecked, so a wrong T only fails at the caller's assignment; Session.get
		// gives null when no row has this id.
		return (T) getSession().get(entityClass, id);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T get(String entityName, Serializable id) throws HibernateException {
		return (T) getSession().get(entityName, id);
	}

	@Override
	public Serializable insert(Object entity) throws HibernateException {
		// save returns the identifier of the newly saved entity.
		return getSession().save(entity);
	}

	@Override
	public Serializable insert(Object entity, String entityName) throws HibernateException {
		// The interface takes the entity first, but Session.save takes the entity name first, so
		// the arguments are swapped here.
		return getSession().save(entityName, entity);
	}

	@Override
	public void deleteEntity(Object entityInstance) throws HibernateException {
		getSession().delete(entityInstance);
	}

	@Override
	public void deleteEntity(String entityName, Object entityInstance) throws HibernateException {
		getSession().delete(entityName, entityInstance);
	}

	@Override
	public void updateEntity(Object entityInstance) throws HibernateException {
		getSession().update(entityInstance);
	}

	@Override
	public void updateEntity(Object entityInstance, String entityName) throws HibernateException {
		getSession().update(entityName, entityInstance);
	}

	/**
	 * 获取具体的查询。采用模板方法。
	 * 
	 * @param queryString
	 * @return
	 */
	protected Query getQuery(String queryString) {
		// Every query method in this class, doInQuery included, gets its Query here, so an
		// override such as the one in HibernateSQLDao switches all of them at once.
		return getSession().createQuery(queryString);
	}

	/**
	 * 创建查询，并按索引位置绑定参数。
	 * 
	 * @param queryString
	 * @param params
	 * @return
	 */
	private Query createQuery(String queryString, Object[] params) {
		// Binds by zero-based position, so params[0] fills the first placeholder; a null array
		// binds nothing.
		Query q = getQuery(queryString);
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				q.setParameter(i, params[i]);
			}
		}
		return q;
	}

	@Override
	public List<?> select(String queryString, Object... params) throws HibernateException {
		Query q = createQuery(queryString, params);
		return q.list();
	}

	@Override
	public List<?> selectLimit(String queryString, int firstResult, int maxResult, Object... params)
			throws HibernateException {
		Query q = createQuery(queryString, params);
		// firstResult counts from 0, so firstResult 40 with maxResult 20 returns rows 41 to 60 of
		// the full result.
		q.setFirstResult(firstResult).setMaxResults(maxResult);
		return q.list();
	}

	@Override
	public int update(String queryString, Object... params) throws HibernateException {
		Query q = createQuery(queryString, params);
		// Returns the number of rows the statement affected.
		return q.executeUpdate();
	}

	@Override
	public Object selectUnique(String queryString, Object... params) throws NonUniqueResultException,
			HibernateException {
		Query q = createQuery(queryString, params);
		// uniqueResult gives null for no row and throws NonUniqueResultException for more than
		// one.
		return q.uniqueResult();
	}

	@Override
	public Object selectFirst(String queryString, Object... params) throws HibernateException {
		// Asks for at most one row starting at 0, so extra matches never raise an error as they do
		// in selectUnique; an empty list becomes null.
		List<?> list = selectLimit(queryString, 0, 1, params);
		if (list.isEmpty()) {
			return null;
		}
		return list.get(0);
	}

	@Override
	public Number selectNumeric(String queryString, Object... params) throws NonUniqueResultException,
			NumberFormatException, HibernateException {
		Object o = selectUnique(queryString, params);
		// toNumber turns a null or non-Number result into a NumberFormatException.
		return toNumber(queryString, o);
	}

	private Query createCallbackQuery(String queryString, BindParameterCallback callback) {
		Query q = getQuery(queryString);
		// The callback must bind every parameter the query text needs before the query runs.
		callback.bindParameters(q);
		return q;
	}

	@Override
	public List<?> select(String queryString, BindParameterCallback callback) throws HibernateException {
		Query q = createCallbackQuery(queryString, callback);
		return q.list();
	}

	@Override
	public List<?> selectLimit(String queryString, int firstResult, int maxResult, BindParameterCallback callback)
			throws HibernateException {
		Query q = createCallbackQuery(queryString, callback);
		q.setFirstResult(firstResult).setMaxResults(maxResult);
		return q.list();
	}

	@Override
	public int update(String queryString, BindParameterCallback callback) throws HibernateException {
		Query q = createCallbackQuery(queryString, callback);
		return q.executeUpdate();
	}

	@Override
	public Object selectUnique(String queryString, BindParameterCallback callback) throws NonUniqueResultException,
			HibernateException {
		Query q = createCallbackQuery(queryString, callback);
		return q.uniqueResult();
	}

	@Override
	public Object selectFirst(String queryString, BindParameterCallback callback) throws HibernateException {
		List<?> list = selectLimit(queryString, 0, 1, callback);
		if (list.isEmpty())
			return null;
		return list.get(0);
	}

	@Override
	public Number selectNumeric(String queryString, BindParameterCallback callback) throws NonUniqueResultException,
			NumberFormatException, HibernateException {
		Object o = selectUnique(queryString, callback);
		return toNumber(queryString, o);
	}

	@Override
	public <T> T doInHibernate(HibernateCallback<T> callback) {
		// The callback's result is returned unchanged.
		return callback.doInHibernate(getSession());
	}

	@Override
	public <T> T doInQuery(String queryString, HibernateQueryCallback<T> callback) {
		// The query has no parameters or paging set; the callback binds and runs it itself.
		return callback.doInQuery(getQuery(queryString));
	}

	/**
	 * 转型为数字。
	 * 
	 * @param queryString
	 * @param result
	 * @return
	 */
	private Number toNumber(String queryString, Object result) {
		// A null result, such as uniqueResult finding no row, is reported with the query text in
		// the message.
		if (result == null) {
			throw new NumberFormatException(new StringBuilder("查找数字对象异常，[").append(queryString)
				.append("] 结果为空").toString());
		}

		// Any Number subclass is returned as it is, without conversion.
		if (result instanceof Number) {
			return (Number) result;
		}

		// Other types, even a String of digits, are not parsed; the message names the result's
		// class rather than the query.
		throw new NumberFormatException(new StringBuilder("查找数字对象异常，[")
			.append(result.getClass().getName())
			.append("] 无法造型为数字")
			.toString());
	}
}
