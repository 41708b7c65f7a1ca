package wk.java.mvc.security.operation.task;

/**
 * 维护计划任务——日志清理；检索或更新一个共享的 {@linkplain LogTaskConfiguration 配置} 。
 */
public interface LogClearTaskManager {
	/**
	 * 获取日志清理计划任务
	 */
	LogTaskConfiguration getConfiguration();
	/**
	 * 更新日志清理计划任务
	 * @param logTaskConfiguration 新的任务配置
	 */
	void update(LogTaskConfiguration logTaskConfiguration);
	/**
	 * 立即执行清理任务
	 */
	void executeNow();
}
