package wk.java.mvc.hibernate;

import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * 回调接口。HibernateDao 中的那些方法只对基本的 HIBERNATE 用法进行封装，如果有自定义需求，则可以利用基类
 * {@link HibernateSupport#getSession()} 访问，还可以采用这个回调实现。
 * 
 */
public interface HibernateCallback<T> {

	/**
	 * 在 HIBERNATE 上执行一些事情。
	 * 
	 * @param session
	 *            HIBERNATE 会话
	 * @return 处理的结果对象
	 * @throws HibernateException
	 */
	T doInHibernate(Session session) throws HibernateException;
}
