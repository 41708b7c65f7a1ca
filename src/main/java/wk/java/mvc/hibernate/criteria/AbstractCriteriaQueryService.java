/*
 * Runs one paged Criteria query for a named entity. A subclass first adds its filters from the
 * bean. A row-count projection then gives the total, and the projection is cleared so the same
 * Criteria returns entities again. Next, paging and ordering from the result set built by
 * initResultSet are applied, and the page is listed. The count has to run before paging is set, or
 * it would be limited too.
 */
package wk.java.mvc.hibernate.criteria;

import java.util.LinkedList;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;

import wk.java.mvc.hibernate.HibernateSupport;
import wk.java.mvc.util.ResultSet;

/**
 * Hibernate 采用 Criteria 处理分页查询。先查询总记录数，再查询当前页的结果。
 * 
 * @param <T>
 *            参数类型。
 */
public abstract class AbstractCriteriaQueryService<T> extends HibernateSupport {

	/**
	 * Must be set before executeQuery, since the criteria is built for this entity name.
	 */
	private String entityName;

	/**
	 * 设定实体名称
	 * 
	 * @param entityName
	 *            实体名称
	 */
	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	/**
	 * 执行查询。
	 * 
	 * @param bean
	 *            查询条件参数对象
	 * @return
	 * @throws HibernateException
	 */
	public ResultSet executeQuery(final T bean) throws HibernateException {

		DetachedCriteria detachedCriteria = getCriteriaInstance();

		// Filters go on before the criteria is bound to the session, so the count and the page
		// query both see them.
		customCriteria(detachedCriteria, bean);

		// 解析总记录条数
		Session session = getSession();
		Criteria cri = detachedCriteria.getExecutableCriteria(session);
		// Counting before any limit is set gives the full match count, not the page size.
		int totalCount = resolveTotalCount(cri);

		// 初始化结果
		ResultSet.ResultSetImpl rs = initResultSet(bean);

		rs.setTotalCount(totalCount);

		// 解析 LIMIT
		resolveLimit(cri, rs);

		// 解析 ORDERBY
		resolveOrderBy(cri, rs);

		// 去除重复的根实体
		cri.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

		// With zero matches the page query is skipped and an empty list is stored.
		if (totalCount == 0) {
			// 不要查询了，节省服务器和数据库资源
			rs.setList(new LinkedList<Object>());
		} else {
			rs.setList(cri.list());
		}
		return rs;
	}

	/**
	 * 获取 {@link DetachedCriteria} 实例。
	 * 
	 * @return
	 */
	private DetachedCriteria getCriteriaInstance() {
		return DetachedCriteria.forEntityName(entityName);
	}

	/**
	 * 执行某些用户自定义的条件过滤，用于重载。
	 * 
	 * @param criteria
	 *            当前的查询 {@link DetachedCriteria} ，这里可以执行对它的修改
	 * @param bean
	 *            参数对象
	 * 
	 */
	protected abstract void customCriteria(DetachedCriteria criteria, T bean);

	/**
	 * 解析总记录数，完成后清除投影。
	 * 
	 * @param cri
	 */
	private int resolveTotalCount(Criteria cri) {
		cri.setProjection(Projections.rowCount());
		Number n = (Number) cri.uniqueResult();
		// A null count stops the query with a RuntimeException that names the configured entity
		// name.
		if (n == null) {
			throw new RuntimeException("查询总记录数返回结果为空，您有可能没有配置 entity-name：" + entityName);
		}
		int totalCount = n.intValue();
		// Clearing the projection makes the next run of this Criteria return entities instead of
		// the count.
		cri.setProjection(null);
		return totalCount;
	}

	/**
	 * 解析出分页需要的数据并重设到 {@link Criteria} 中。
	 * 
	 * @param result
	 */
	private void resolveLimit(Criteria criteria, ResultSet result) {
		int pageSize = result.getNumPerPage();
		int pageNum = result.getPageNum();
		// Page numbers start at 1: page 3 with 20 per page gives firstResult 40.
		int firstResult = (pageNum - 1) * pageSize;
		criteria.setFirstResult(firstResult);
		criteria.setMaxResults(pageSize);
	}

	/**
	 * 解析出默认的分页排序设定。
	 * 
	 * @param result
	 */
	private void resolveOrderBy(Criteria criteria, ResultSet result) {
		String orderField = result.getOrderField();
		// No order is added when the field is null.
		if (orderField != null) {
			// Only a case-insensitive "asc" sorts ascending; a null or any other direction sorts
			// descending.
			if ("asc".equalsIgnoreCase(result.getOrderDirection())) {
				criteria.addOrder(Order.asc(orderField));
			} else {
				criteria.addOrder(Order.desc(orderField));
			}
		}
	}

	/**
	 * 初始化结果集对象。
	 * 
	 * @return
	 */
	protected ResultSet.ResultSetImpl initResultSet(T bean) {
		// Returns an empty result set; subclasses override this to fill in the page and order
		// settings from the bean.
		return new ResultSet.ResultSetImpl();
	}

}
