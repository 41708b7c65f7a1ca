/*
 * Loads and saves the cleanup settings; the scheduling manager calls both.
 */
package wk.java.mvc.security.operation.task;

/**
 * {@linkplain LogTaskConfiguration 日志清理任务配置} 的加载和存储实现
 *
 */
public interface LogTaskConfigurationManager {
	LogTaskConfiguration loadConfig();
	void updateConfig(LogTaskConfiguration logTaskConfiguration);
}
