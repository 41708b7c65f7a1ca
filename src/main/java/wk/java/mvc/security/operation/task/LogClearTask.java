/*
 * Scheduled job body that reads the current cleanup configuration on every run and, if enabled,
 * deletes records older than daysApart days through the clear service, logging the deleted count
 * at debug level.
 */
package wk.java.mvc.security.operation.task;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import wk.java.mvc.security.operation.service.OperationLogClearService;

/**
 * 执行日志清理的任务。
 */
public class LogClearTask {

	private OperationLogClearService operationLogClearService;
	private LogClearTaskManager logClearTaskManager;
	
	public void setOperationLogClearService(
			OperationLogClearService operationLogClearService) {
		this.operationLogClearService = operationLogClearService;
	}
	
	public void setLogClearTaskManager(LogClearTaskManager logClearTaskManager) {
		this.logClearTaskManager = logClearTaskManager;
	}

	private final Logger log = LogManager.getLogger(getClass());
	
	public void run() {
		if (log.isDebugEnabled()) {
			log.debug("【清理日志计划任务】开始：{}",
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		}
		// Fetched per run rather than cached, so changes made through update take effect at the
		// next run without a restart.
		LogTaskConfiguration config = logClearTaskManager.getConfiguration();
		
		//如果计划任务没有启用，则不做日志清理
		if (config.isEnabled()) {
			int count = operationLogClearService
				.deleteBefore(config.getDaysApart());
			log.debug("【清理日志计划任务】完成，此次共清理 {} 条记录。", count);
		} else {
			log.debug("【清理日志计划任务】结束，清理计划未启用。");
		}
		
	}
	
}
