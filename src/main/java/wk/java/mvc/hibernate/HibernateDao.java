package wk.java.mvc.hibernate;

import java.io.Serializable;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.NonUniqueResultException;

/**
 * HIBERNATE DAO。
 * 
 */
public interface HibernateDao {
	/**
	 * 获取实体。
	 * 
	 * @param entityClass
	 *            实体类型
	 * @param id
	 *            主键标识
	 * @throws HibernateException
	 */
	<T> T get(Class<T> entityClass, Serializable id) throws HibernateException;

	/**
	 * 获取实体。
	 * 
	 * @param entityName
	 *            实体名称
	 * @param id
	 *            主键
	 * @throws HibernateException
	 */
	<T> T get(String entityName, Serializable id) throws HibernateException;

	/**
	 * 保存（插入）实体。
	 * 
	 * @param entity
	 *            实体
	 * @return 主键
	 * @throws HibernateException
	 *             执行错误
	 */
	Serializable insert(Object entity) throws HibernateException;

	/**
	 * 保存（插入）实体。
	 * 
	 * @param entity
	 *            实体
	 * @param entityName
	 *            实体名称
	 * @return 主键
	 * @throws HibernateException
	 *             保存错误
	 */
	Serializable insert(Object entity, String entityName) throws HibernateException;

	/**
	 * 删除实体对象。
	 * 
	 * @param entityInstance
	 *            实体对象
	 * @throws HibernateException
	 *             执行错误
	 */
	void deleteEntity(Object entityInstance) throws HibernateException;

	/**
	 * 删除实体对象。
	 * 
	 * @param entityName
	 *            实体名称
	 * @param entityInstance
	 *            实体对象
	 * @throws HibernateException
	 *             执行错误
	 */
	void deleteEntity(String entityName, Object entityInstance) throws HibernateException;

	/**
	 * 更新实体。
	 * 
	 * @param entityInstance
	 *            实体对象
	 * @throws HibernateException
	 *             执行错误
	 */
	void updateEntity(Object entityInstance) throws HibernateException;

	/**
	 * 更新实体。
	 * 
	 * @param entityInstance
	 *            实体对象
	 * @param entityName
	 *            实体名称
	 * @throws HibernateException
	 *             执行错误
	 */
	void updateEntity(Object entityInstance, String entityName) throws HibernateException;

	/**
	 * 查询返回列表。
	 * 
	 * @param queryString
	 *            查询字符串
	 * @param params
	 *            查询参数，按索引位置设定
	 * @return 结果列表
	 * @throws HibernateException
	 *             执行错误
	 */
	List<?> select(String queryString, Object... params) throws HibernateException;

	/**
	 * 查询返回列表（限制结果）。
	 * 
	 * @param queryString
	 *            查询字符串
	 * @param firstResult
	 *            起始记录数从 0 开始计算
	 * @param maxResult
	 *            最大返回记录数
	 * @param params
	 *            查询参数，按索引位置设定
	 * @throws HibernateException
	 *             执行错误
	 */
	List<?> selectLimit(String queryString, int firstResult, int maxResult, Object... params) throws HibernateException;

	/**
	 * 执行更新。
	 * 
	 * @param queryString
	 *            HQL 或 SQL
	 * @param params
	 *            参数
	 * @return 受影响行数
	 * @throws HibernateException
	 *             执行错误
	 */
	int update(String queryString, Object... params) throws HibernateException;

	/**
	 * 查询返回唯一对象。
	 * 
	 * @param queryString
	 *            查询字符串
	 * @param params
	 *            查询参数，按索引位置设定
	 * @return 唯一对象
	 * @throws NonUniqueResultException
	 *             如果存在多个结果
	 * @throws HibernateException
	 *             执行错误
	 */
	Object selectUnique(String queryString, Object... params) throws NonUniqueResultException, HibernateException;

	/**
	 * 获取第一条记录对象。
	 * 
	 * @param queryString
	 *            查询字符串
	 * @param params
	 *            查询参数，按索引位置设定
	 * @return 第一条记录对象
	 * @throws HibernateException
	 *             执行错误
	 */
	Object selectFirst(String queryString, Object... params) throws HibernateException;

	/**
	 * 查询返回数字对象。
	 * 
	 * @param queryString
	 *            查询字符串
	 * @param params
	 *            查询参数，按索引位置设定
	 * @return 数字对象
	 * @throws NonUniqueResultException
	 *             如果存在多个结果
	 * @throws NumberFormatException
	 *             无法转型为数字时
	 * @throws HibernateException
	 *             执行错误
	 */
	Number selectNumeric(String queryString, Object... params) throws NonUniqueResultException,
			NumberFormatException,
			HibernateException;

	/**
	 * 查询返回列表。
	 * 
	 * @param queryString
	 *            查询字符串
	 * @param callback
	 *            回调参数绑定对象
	 * @return 结果列表
	 * @throws HibernateException
	 *             执行错误
	 */
	List<?> select(String queryString, BindParameterCallback callback) throws HibernateException;

	/**
	 * 查询返回列表（限制结果）。
	 * 
	 * @param queryString
	 *            查询字符串
	 * @param firstResult
	 *            起始记录数从 0 开始计算
	 * @param maxResult
	 *            最大返回记录数
	 * @param callback
	 *            回调参数绑定对象
	 * @return 结果列表
	 * @throws HibernateException
	 *             执行错误
	 */
	List<?> selectLimit(String queryString, int firstResult, int maxResult, BindParameterCallback callback)
			throws HibernateException;

	/**
	 * 执行更新。
	 * 
	 * @param queryString
	 *            HQL 或 SQL
	 * @param callback
	 *            回调参数绑定对象
	 * @return 受影响行数
	 * @throws HibernateException
	 *             执行错误
	 */
	int update(String queryString, BindParameterCallback callback) throws HibernateException;

	/**
	 * 查询返回唯一对象。
	 * 
	 * @param queryString
	 *            查询字符串
	 * @param callback
	 *            回调参数绑定对象
	 * @return 唯一对象
	 * @throws NonUniqueResultException
	 *             如果存在多个结果
	 * @throws HibernateException
	 *             执行错误
	 */
	Object selectUnique(String queryString, BindParameterCallback callback) throws NonUniqueResultException,
			HibernateException;

	/**
	 * 获取第一条记录对象。
	 * 
	 * @param queryString
	 *            查询字符串
	 * @param callback
	 *            回调参数绑定对象
	 * @return 第一条记录对象
	 * @throws HibernateException
	 *             执行错误
	 */
	Object selectFirst(String queryString, BindParameterCallback callback) throws HibernateException;

	/**
	 * 查询返回数字对象。
	 * 
	 * @param queryString
	 *            查询字符串
	 * @param callback
	 *            回调参数绑定对象
	 * @return 数字对象
	 * @throws NonUniqueResultException
	 *             如果存在多个结果
	 * @throws NumberFormatException
	 *             无法转型为数字时
	 * @throws HibernateException
	 *             执行错误
	 */
	Number selectNumeric(String queryString, BindParameterCallback callback) throws NonUniqueResultException,
			NumberFormatException,
			HibernateException;

	/**
	 * 执行在 session 中的某些操作，返回值由类型定义。
	 * 
	 * @param callback
	 * @return
	 */
	<T> T doInHibernate(HibernateCallback<T> callback);

	/**
	 * 执行在 Query 中的某些操作，返回值由类型定义。
	 * 
	 * @param queryString
	 * @param callback
	 * @return
	 */
	<T> T doInQuery(String queryString, HibernateQueryCallback<T> callback);
}
