/*
 * Carries the cleanup settings between storage, scheduler and job; enabled starts true while the
 * Integer fields and runAt stay null until set.
 */
package wk.java.mvc.security.operation.task;

import org.quartz.Trigger;

/**
 * 计划任务配置项；包括是否启用、清理间隔时间等属性。
 *
 */
public class LogTaskConfiguration {
	
	//默认启动此任务
	private boolean enabled = true;
	//每多少天执行一次
	private Integer dailyPeriod;
	//日志清理的执行时间点，格式为HH:mm
	private String runAt;
	//保留最近多少天的日志不删
	private Integer daysApart;
	
	/**
	 * Filled only by getConfiguration with the scheduler's live trigger; the properties store does
	 * not save it.
	 */
	private Trigger trigger;

	public Integer getDailyPeriod() {
		return dailyPeriod;
	}
	public String getRunAt() {
		return runAt;
	}
	public Integer getDaysApart() {
		return daysApart;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public void setDailyPeriod(Integer dailyPeriod) {
		this.dailyPeriod = dailyPeriod;
	}
	public void setRunAt(String runAt) {
		this.runAt = runAt;
	}
	public void setDaysApart(Integer daysApart) {
		this.daysApart = daysApart;
	}
	public Trigger getTrigger() {
		return trigger;
	}
	public void setTrigger(Trigger trigger) {
		this.trigger = trigger;
	}
}
