/*
 * Bridges the stored cleanup configuration and the scheduler: at startup it loads the saved
 * settings and applies them, afterwards update reschedules or cancels the fixed job and trigger
 * pair through TaskCenter and then persists the settings. getConfiguration combines stored
 * settings with the trigger the scheduler currently holds.
 */
package wk.java.mvc.security.operation.task;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.quartz.JobDetail;
import org.quartz.Trigger;
import org.springframework.beans.factory.InitializingBean;

import wk.java.mvc.scheduling.quartz.TaskCenter;

/**
 * 以{@link TaskCenter}实现日志清理的配置能力。
 */
public class LogClearTaskManagerImpl implements LogClearTaskManager
			, InitializingBean {

	//任务触发器
	private Trigger trigger;
	//任务实现
	private JobDetail jobDetail;
	//计划任务的调度者
	private TaskCenter taskCenter;
	private LogTaskConfigurationManager logTaskConfigurationManager;
	
	public void setTrigger(Trigger trigger) {
		this.trigger = trigger;
	}
	public void setJobDetail(JobDetail jobDetail) {
		this.jobDetail = jobDetail;
	}
	public void setTaskCenter(TaskCenter taskCenter) {
		this.taskCenter = taskCenter;
	}
	public void setLogTaskConfigurationManager(
			LogTaskConfigurationManager logTaskConfigurationManager) {
		this.logTaskConfigurationManager = logTaskConfigurationManager;
	}
	
	/**
	 * Calls update, so startup also writes the loaded configuration back through the configuration
	 * manager.
	 */
	public void afterPropertiesSet() throws IllegalArgumentException, Exception {
		//读取配置文件保存的配置
		LogTaskConfiguration cfg = logTaskConfigurationManager.loadConfig();
		//配置计划任务
		update(cfg);
	}
	
	private final Logger log = LogManager.getLogger(getClass());
	
	@Override
	public LogTaskConfiguration getConfiguration() {
		LogTaskConfiguration c = logTaskConfigurationManager.loadConfig();
		c.setTrigger(taskCenter.getTrigger(trigger));
		return c;
	}

	@Override
	public void update(LogTaskConfiguration logTaskConfiguration) {
		if (logTaskConfiguration.isEnabled()) {
			// Scheduling runs before saving, so a malformed runAt throws here and the new
			// configuration is not stored.
			taskCenter.rescheduleTask(jobDetail, trigger,
					buildCronExpression(logTaskConfiguration));
		} else {
			//停止任务的调用
			taskCenter.cancelTask(trigger, jobDetail);
		}
		//将配置保存
		logTaskConfigurationManager.updateConfig(logTaskConfiguration);
	}

	@Override
	public void executeNow() {
		// Fires the job immediately without looking at the enabled flag.
		taskCenter.triggerTask(jobDetail);
	}
	
	//根据执行时间点(HH:mm)和间隔天数生成cron表达式
	private String buildCronExpression(LogTaskConfiguration logTaskConfiguration) {
		String[] runAt = logTaskConfiguration.getRunAt().split(":");
		StringBuilder sb = new StringBuilder();
		sb.append("0 ").append(Integer.parseInt(runAt[1])).append(" ")
			.append(Integer.parseInt(runAt[0])).append(" */")
			.append(logTaskConfiguration.getDailyPeriod()).append(" * ?");
		String result = sb.toString();
		log.debug("返回时间表达式：{}", result);
		return result;
	}

}
