/*
 * Describes one page of query results, with paging and ordering metadata. ResultSetImpl is its
 * mutable, serializable holder. Setting totalCount or numPerPage recomputes totalPage once both
 * are non-zero, so the two setters can be called in either order. Otherwise totalPage keeps
 * whatever setTotalPage last stored. newInstance wraps a whole list as a single page whose page
 * size equals its length.
 */
package wk.java.mvc.util;

import java.io.Serializable;
import java.util.List;

/**
 * 查询结果集
 */
public interface ResultSet extends Serializable{

	/**
	 * 获取页码
	 * @return
	 */
	public int getPageNum();
	
	/**
	 * 获取每页显示条数
	 * @return
	 */
	public int getNumPerPage();
	
	/**
	 * 获取总记录数
	 * @return
	 */
	public int getTotalCount();
	
	/**
	 * 获取总页数
	 * @return 
	 */
	public int getTotalPage();
	
	/**
	 * 获取排序字段
	 * @return
	 */
	public String getOrderField();
	
	/**
	 * 获取排序方向
	 * @return
	 */
	public String getOrderDirection();
	
	/**
	 * 获取数据列表
	 * @return
	 */
	public List<?> getList();
	
	public static class ResultSetImpl implements ResultSet {
		private int pageNum;
		private int numPerPage;
		/**
		 * Derived from totalCount and numPerPage when both are non-zero, but it can also be set
		 * directly and is then overwritten by the next count or size change.
		 */
		private int totalPage;
		private int totalCount;
		private String orderField;
		private String orderDirection;
		private List<?> list;
		
		private static final long serialVersionUID = 7709748597671531932L;

		@Override
		public int getPageNum() {
			return pageNum;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		@Override
		public int getNumPerPage() {
			return numPerPage;
		}

		public void setNumPerPage(int numPerPage) {
			this.numPerPage = numPerPage;
			if (totalCount != 0 && numPerPage != 0) {
				calcTotalPage();
			}
		}

		@Override
		public int getTotalPage() {
			return totalPage;
		}

		public void setTotalPage(int totalPage) {
			this.totalPage = totalPage;
		}
		
		@Override
		public int getTotalCount() {
			return totalCount;
		}

		public void setTotalCount(int totalCount) {
			this.totalCount = totalCount;
			if (totalCount != 0 && numPerPage != 0) {
				calcTotalPage();
			}
		}
		
		/**
		 * Ceiling division: 25 records at 10 per page gives 25/10 + 1 = 3, while 20 at 10 gives 2.
		 */
		private void calcTotalPage() {
			totalPage = totalCount % numPerPage == 0 ? 
									totalCount / numPerPage : 
									totalCount / numPerPage + 1;
		}

		@Override
		public String getOrderField() {
			return orderField;
		}

		public void setOrderField(String orderField) {
			this.orderField = orderField;
		}

		@Override
		public String getOrderDirection() {
			return orderDirection;
		}

		public void setOrderDirection(String orderDirection) {
			this.orderDirection = orderDirection;
		}

		@Override
		public List<?> getList() {
			return list;
		}

		public void setList(List<?> list) {
			this.list = list;
		}
		
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("----------- 查询结果集 -----------\n");
			builder.append("第");
			builder.append(pageNum);
			builder.append("页，每页");
			builder.append(numPerPage);
			builder.append("条记录，");
			if (orderField == null) {
				builder.append("无排序。");
			} else {
				builder.append("按");
				builder.append(orderField);
				// Any direction other than exactly "asc", including null, prints as descending.
				builder.append("asc".equals(orderDirection)?"升序。" : "倒序。");
			}
			builder.append("共");
			builder.append(totalCount);
			builder.append("条记录，分");
			builder.append(totalPage);
			builder.append("页显示。");
			if (list != null) {
				builder.append("\n");
				for (Object item : list) {
					builder.append("\t").append(item).append("\n");
				}
			}
			builder.append("--------- 结果输出完毕 ---------");
			return builder.toString();
		}

		/**
		 * 构建一个单页结果集
		 * @param list
		 * @return 
		 */
		public static ResultSetImpl newInstance(List<?> list) {
			ResultSetImpl rs = new ResultSetImpl();
			rs.setPageNum(1);			// 单页
			// Set explicitly because an empty list leaves both counts at zero and skips the
			// calculation; with 5 items the two setters below recompute it to 1 anyway.
			rs.setTotalPage(1);
			rs.setList(list);
			// A null list throws NullPointerException here.
			int size = list.size();
			rs.setNumPerPage(size);
			rs.setTotalCount(size);

			return rs;
		}
		
	}
}
