/*
 * Exposes a Quartz Scheduler, fetched from the subclass through getScheduler on each call, as task
 * operations: trigger lookup, cron rescheduling, cancelling and immediate firing. Each scheduler
 * call wraps a SchedulerException in its own exception type, so callers never handle Quartz's
 * checked exception. Rescheduling first looks the trigger up by key. It then either schedules the
 * job and the new trigger together, or replaces the stored trigger under that same key.
 */
package wk.java.mvc.scheduling.quartz;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.quartz.CronScheduleBuilder;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;

/**
 * 实现 TaskCenter
 */
public abstract class AbstractTaskCenter implements TaskCenter
{
	
	/** 日志 */
	protected final Logger log = LogManager.getLogger( getClass() );

	/** 由子类实现 */
	protected abstract Scheduler getScheduler();

	@Override
	public Trigger getTrigger( Trigger trigger ) throws CannotGetTriggerException
	{
		// Only the key is used, so the passed trigger's schedule and data play no part. A null
		// result means nothing is stored under that key.
		return getTrigger( trigger.getKey() );
	}

	@Override
	public Trigger getTrigger( TriggerKey key ) throws CannotGetTriggerException
	{
		try
		{
			return getScheduler().getTrigger( key );
		}
		catch ( SchedulerException e )
		{
			throw new CannotGetTriggerException( e );
		}
	}

	@Override
	public Trigger getTrigger( String name, String group ) throws CannotGetTriggerException
	{
		TriggerKey key = TriggerKey.triggerKey( name, group );
		return getTrigger( key );
	}

	/**
	 * 以新的 Cron 表达式构建触发器，其余属性(包括 key)沿用原触发器
	 * 
	 * @param trigger
	 *            触发器
	 * @param cronExpression
	 *            执行计划
	 * 
	 * @return 已更新的触发器
	 */
	private Trigger updateTriggerCron( Trigger trigger, String cronExpression )
	{
		// 执行计划
		CronScheduleBuilder scheduleBuilder = CronScheduleBuilder.cronSchedule( cronExpression );
		// Copying the old key with withIdentity is what lets rescheduleJob replace the stored
		// trigger in place. An unparseable cron expression fails earlier, in cronSchedule, before
		// the scheduler is touched.
		return TriggerBuilder.newTrigger().forJob( trigger.getJobKey() ).modifiedByCalendar( trigger.getCalendarName() ).usingJobData( trigger.getJobDataMap() ).withDescription( trigger.getDescription() ).endAt( trigger.getEndTime() ).withIdentity( trigger.getKey() ).withPriority( trigger.getPriority() ).startAt( trigger.getStartTime() ).withSchedule( scheduleBuilder ).build();
	}

	@Override
	public void rescheduleTask( JobDetail jobDetail, Trigger trigger, String cronExpression )
	{
		// 最新的触发器
		Trigger newTrigger = updateTriggerCron( trigger, cronExpression );

		// 如果没有计划
		if ( getTrigger( trigger ) == null )
		{
			log.debug( "调度新的计划任务：{}", cronExpression );

			try
			{
				// scheduleJob stores jobDetail together with the new trigger, which is bound to
				// the old trigger's job key.
				getScheduler().scheduleJob( jobDetail, newTrigger );
			}
			catch ( SchedulerException e )
			{
				throw new CannotScheduleTaskException( e );
			}
		}
		// 如果已存在计划
		else
		{
			// 重新调度
			log.debug( "重新调度计划任务：{}", cronExpression );

			try
			{
				// jobDetail is not used on this branch. The job already named by the trigger keeps
				// its definition and only gets the new cron schedule.
				getScheduler().rescheduleJob( newTrigger.getKey(), newTrigger );
			}
			catch ( SchedulerException e )
			{
				throw new CannotScheduleTaskException( e );
			}
		}
	}

	@Override
	public void cancelTask( Trigger trigger, JobDetail jobDetail ) throws CannotCancelTaskException
	{
		log.debug( "取消计划任务：{}", trigger.getKey() );

		try
		{
			// 移除 Job
			if ( jobDetail != null )
			{
				JobKey jobKey = jobDetail.getKey();

				if ( jobKey != null )
				{
					log.debug( "移除 Job：{}", jobKey );
					// Quartz deleteJob also removes that job's triggers, so the unschedule that
					// follows may find nothing left to remove.
					getScheduler().deleteJob( jobKey );
				}
			}

			// 取消执行计划
			getScheduler().unscheduleJob( trigger.getKey() );
		}
		catch ( SchedulerException e )
		{
			throw new CannotCancelTaskException( e );
		}
	}

	@Override
	public void triggerTask( JobDetail jobDetail )
	{
		JobKey key = jobDetail.getKey();
		triggerTask( key );
	}

	@Override
	public void triggerTask( JobKey key )
	{
		try
		{
			// Fires the stored job once right away, apart from any trigger schedule.
			getScheduler().triggerJob( key );
		}
		catch ( SchedulerException e )
		{
			throw new CannotTriggerTaskException( e );
		}
	}

}
