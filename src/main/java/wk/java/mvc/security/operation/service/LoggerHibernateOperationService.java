/*
 * Wraps the age-based deletion so each cleanup leaves one record of itself, typed LOG_CLEAR and
 * attributed to SYSTEM, with the cutoff and deleted count in its text.
 */
package wk.java.mvc.security.operation.service;

import java.text.SimpleDateFormat;
import java.util.Date;

import wk.java.mvc.security.operation.Operation;

/**
 * 在日志清理时，除了已有操作日志记录的功能外，还能记录一条关于清理操作本身的操作。
 */
public class LoggerHibernateOperationService extends HibernateOperationService {

	@Override
	protected int deleteBefore(Date beforeDate) {
		int count = super.deleteBefore(beforeDate);
		//日志清理执行完毕后记录一条操作日志
		Operation operation = new Operation();
		operation.setOperationAt(new Date());
		operation.setOperationName("日志清理");
		operation.setOperationType("LOG_CLEAR");
		operation.setOperatorName("SYSTEM");
		
		StringBuilder sb = new StringBuilder();
		sb.append("清理[")
			.append(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(beforeDate))
			.append("]前的日志，共")
			.append(count)
			.append("条");
		operation.setText(sb.toString());
		// Inserted after the delete, so this entry is not removed by the cleanup that created it;
		// it is stored directly, without any manager type filter.
		log(operation);
		return count;
	}
	
}
