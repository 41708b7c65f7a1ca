/*
 * Persists Operation records through the inherited DAO and deletes those whose operationAt is
 * older than a cutoff, returning the affected row count.
 */
package wk.java.mvc.security.operation.service;

import java.util.Calendar;
import java.util.Date;

import wk.java.mvc.hibernate.HibernateService;
import wk.java.mvc.security.operation.Operation;

/**
 * 使用hibernate来实现操作日志记录
 *
 */
public class HibernateOperationService extends HibernateService 
		implements OperationLogService, OperationLogClearService {

	public void log(Operation operation) {
		getDao().insert(operation);
	}

	public int deleteBefore(int daysago) {
		Date beforeDate = calcBeforeDate(daysago);
		return deleteBefore(beforeDate);
	}
	
	/**
	 * 删除operationAt早于指定日期的日志
	 */
	protected int deleteBefore(Date beforeDate) {
		return getDao().update("delete Operation where operationAt < ?", beforeDate);
	}
	
	//往前算daysago天
	private Date calcBeforeDate(int daysago) {
		Calendar c = Calendar.getInstance();
		// Lenient Calendar rolls across month borders and keeps the current time of day: on the
		// 5th with daysago 10 the cutoff lands ten days earlier in the prior month.
		c.set(Calendar.DATE, c.get(Calendar.DATE) - daysago);
		return c.getTime();
	}
	
}
