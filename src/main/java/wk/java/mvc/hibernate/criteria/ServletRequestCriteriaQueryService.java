/*
 * Fills the paging and ordering for the criteria query from servlet request parameters, whose
 * names and defaults are set through setters. initResultSet resolves the order field and direction
 * first, then the page number and page size, with the size capped at maxNumPerPage.
 * AbstractCriteriaQueryService then applies these values to the Criteria. Subclasses still supply
 * the filters through customCriteria.
 */
package wk.java.mvc.hibernate.criteria;

import javax.servlet.ServletRequest;

import wk.java.mvc.util.HttpServletRequestUtils;
import wk.java.mvc.util.ResultSet;
import wk.java.mvc.util.ServletRequestQueryService;

/**
 * 采用 Criteria 查询，请求参数为 {@link ServletRequest}。 <br>
 * 请求参数的名称缺省约定如下：
 * <ul>
 * <li>排序字段为 sort ，排序方向为 order </li>
 * <li>页代码为 page ，每页行数为 rows </li>
 * </ul>
 * 
 * 参数名称与缺省值可通过 setter 修改。<br>
 * 
 * <b>template</b> {@link AbstractCriteriaQueryService#customCriteria} 模式模版
 */
public abstract class ServletRequestCriteriaQueryService
		extends AbstractCriteriaQueryService<ServletRequest>
		implements ServletRequestQueryService {

	private String orderFieldParamName = "sort";

	/**
	 * Passed as the fallback to the sort lookup; when the lookup still yields null, no order is
	 * applied.
	 */
	private String defaultOrderField;

	private String orderDirectionParamName = "order";

	/**
	 * Fallback direction; anything but "asc", including null, ends up sorting descending.
	 */
	private String defaultOrderDirection;

	public void setOrderFieldParamName(String orderFieldParamName) {
		this.orderFieldParamName = orderFieldParamName;
	}

	public void setDefaultOrderField(String defaultOrderField) {
		this.defaultOrderField = defaultOrderField;
	}

	public void setOrderDirectionParamName(String orderDirectionParamName) {
		this.orderDirectionParamName = orderDirectionParamName;
	}

	public void setDefaultOrderDirection(String defaultOrderDirection) {
		this.defaultOrderDirection = defaultOrderDirection;
	}

	/**
	 * Page size used when the rows parameter yields no value.
	 */
	private int defaultNumPerPage = 20;

	private String pageNumParamName = "page";

	private String numPerPageParamName = "rows";

	/**
	 * Upper bound on page size: with the default 200, rows=500 becomes 200.
	 */
	private int maxNumPerPage = 200;

	public void setMaxNumPerPage(int maxNumPerPage) {
		this.maxNumPerPage = maxNumPerPage;
	}

	public void setDefaultNumPerPage(int defaultNumPerPage) {
		this.defaultNumPerPage = defaultNumPerPage;
	}

	public void setPageNumParamName(String pageNumParamName) {
		this.pageNumParamName = pageNumParamName;
	}

	public void setNumPerPageParamName(String numPerPageParamName) {
		this.numPerPageParamName = numPerPageParamName;
	}

	/*
	 * (非 Javadoc)
	 * @see wk.java.mvc.hibernate.criteria.AbstractCriteriaQueryService#initResultSet(java.lang.Object)
	 */
	@Override
	protected ResultSet.ResultSetImpl initResultSet(ServletRequest request) {
		// Starts from the parent's empty result set and writes order and paging into it.
		ResultSet.ResultSetImpl rs = super.initResultSet(request);
		resolveOrder(request, rs);
		resolvePagination(request, rs);
		return rs;
	}

	/**
	 * 解析出分页需要的数据。
	 * 
	 * @param result
	 */
	private void resolvePagination(ServletRequest request, ResultSet.ResultSetImpl result) {
		// Page number falls back to 1 when the parameter yields no value.
		int pageNum = HttpServletRequestUtils.getIntParameter(request, pageNumParamName, 1);
		int numPerPage =
				HttpServletRequestUtils.getIntParameter(request,
					numPerPageParamName,
					defaultNumPerPage);
		// Sizes at or below the cap pass unchanged; only larger ones are cut.
		if (numPerPage > maxNumPerPage) {
			numPerPage = maxNumPerPage;
		}

		result.setPageNum(pageNum);
		result.setNumPerPage(numPerPage);
	}

	/**
	 * 解析出默认的分页排序设定。
	 * 
	 * @param result
	 */
	private void resolveOrder(ServletRequest request, ResultSet.ResultSetImpl result) {
		String orderField =
				HttpServletRequestUtils.getCleanStringParameter(request,
					orderFieldParamName,
					defaultOrderField);
		result.setOrderField(orderField);
		// The direction is read only when an order field exists, so without one the direction
		// stays unset.
		if (orderField != null) {
			String orderDirection =
					HttpServletRequestUtils.getCleanStringParameter(request,
						orderDirectionParamName,
						defaultOrderDirection);
			result.setOrderDirection(orderDirection);
		}
	}

}
