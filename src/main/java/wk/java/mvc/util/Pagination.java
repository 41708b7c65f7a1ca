/*
 * Carries an EasyUI page. OperationLogTest reads one from EasyUI.rows(...).get("result") and
 * expects a total of 5 while the page holds only 3 rows.
 */
package wk.java.mvc.util;

import java.io.Serializable;
import java.util.List;

/**
 * 分页数据，用于 EasyUI datagrid：total 为总记录数，rows 为当前页数据
 */
public class Pagination implements Serializable {
	private int total;
	private List<?> rows;

	private static final long serialVersionUID = -2396428017653478253L;

	/**
	 * Keeps the given list as is, with no copy.
	 */
	public Pagination(int total, List<?> rows) {
		this.total = total;
		this.rows = rows;
	}

	public int getTotal() {
		return total;
	}

	public List<?> getRows() {
		return rows;
	}
}
