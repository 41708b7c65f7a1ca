package wk.java.mvc.scheduling.quartz;

import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Trigger;
import org.quartz.TriggerKey;

/**
 * 定时任务中心
 */
public interface TaskCenter
{

	/**
	 * 获得触发器
	 * 
	 * @param trigger
	 *            触发器
	 * @return 触发器
	 */
	Trigger getTrigger( Trigger trigger ) throws CannotGetTriggerException;

	/**
	 * 获得触发器
	 * 
	 * @param triggerKey
	 *            触发器Key
	 * @return 触发器
	 */
	Trigger getTrigger( TriggerKey triggerKey ) throws CannotGetTriggerException;

	/**
	 * 获得触发器
	 * 
	 * @param triggerName
	 *            触发器名称
	 * @param triggerGroup
	 *            触发器分组
	 * @return 触发器
	 */
	Trigger getTrigger( String triggerName, String triggerGroup ) throws CannotGetTriggerException;

	/**
	 * 取消定时任务
	 * 
	 * @param trigger
	 *            触发器
	 * @param jobDetail
	 *            可为null
	 */
	void cancelTask( Trigger trigger, JobDetail jobDetail ) throws CannotCancelTaskException;
	
	/**
	 * 重新调度定时任务，旧的将被取代
	 * 
	 * @param jobDetail
	 *            任务
	 * @param oldTrigger
	 *            触发器
	 * @param newCronExpression
	 *            新的cron表达式
	 */
	void rescheduleTask( JobDetail jobDetail, Trigger oldTrigger, String newCronExpression ) throws CannotCancelTaskException, CannotScheduleTaskException;
	
	/**
	 * 立即执行任务
	 * 
	 * @param jobDetail
	 *            任务
	 */
	void triggerTask( JobDetail jobDetail );

	/**
	 * 立即执行任务
	 * 
	 * @param jobKey
	 *            任务Key
	 */
	void triggerTask( JobKey jobKey );
}
