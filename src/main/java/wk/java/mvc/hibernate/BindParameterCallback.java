package wk.java.mvc.hibernate;

import org.hibernate.Query;

/**
 * 绑定查询参数接口。SQL 查询时处理绑定参数。
 * 
 */
public interface BindParameterCallback {

	/**
	 * 绑定查询参数。
	 * 
	 * @param query
	 */
	void bindParameters(Query query);
}
