package wk.java.mvc.hibernate;

import org.hibernate.HibernateException;
import org.hibernate.Query;

/**
 * 查询回调接口。查询时设定一些特定的设置，如 {@link Query#setCacheable(boolean)} 。
 * 
 */
public interface HibernateQueryCallback<T> {

	/**
	 * 在 QUERY 上执行一些事情。
	 * 
	 * @param query
	 *            执行查询，这里不需要再指定查询文本了。
	 * @return 任何对象
	 * @throws HibernateException
	 */
	T doInQuery(Query query) throws HibernateException;
}
