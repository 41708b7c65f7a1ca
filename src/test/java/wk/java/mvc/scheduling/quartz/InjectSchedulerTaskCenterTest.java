/*
 * Drives InjectSchedulerTaskCenter against a real Quartz scheduler with one thread that is never
 * started. It checks that a cron reschedule creates, then replaces, the trigger keyed by a
 * template, leaving one trigger on the job. It also checks that cancel removes both the trigger
 * and the job, and that triggering a missing job throws CannotTriggerTaskException. Rescheduling
 * while a durable job with the same key already exists throws CannotScheduleTaskException.
 */
package wk.java.mvc.scheduling.quartz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.quartz.CronTrigger;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.Scheduler;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Quartz 任务中心。
 */
public class InjectSchedulerTaskCenterTest
{

	/**
	 * public static with a no-argument constructor so Quartz can create it by reflection; it does
	 * nothing when it fires.
	 */
	public static class NoJob implements Job
	{
		@Override
		public void execute( JobExecutionContext context )
		{
		}
	}

	@Test
	public void rescheduleCancelAndTrigger() throws Exception
	{
		Properties props = new Properties();
		// A distinct instance name keeps StdSchedulerFactory from returning a scheduler that
		// another test has already registered under the same name.
		props.setProperty( "org.quartz.scheduler.instanceName", "taskCenterTest" );
		props.setProperty( "org.quartz.threadPool.threadCount", "1" );
		Scheduler scheduler = new StdSchedulerFactory( props ).getScheduler();
		InjectSchedulerTaskCenter center = new InjectSchedulerTaskCenter();
		center.setScheduler( scheduler );

		JobDetail job = JobBuilder.newJob( NoJob.class ).withIdentity( "job", "g" ).build();
		// Only its key and job are used; the center builds the cron trigger, as the CronTrigger
		// casts below confirm.
		Trigger template = TriggerBuilder.newTrigger().withIdentity( "t", "g" ).forJob( job ).build();
		// Nothing is scheduled yet, so the lookup gives null.
		assertNull( center.getTrigger( template ) );

		center.rescheduleTask( job, template, "0 0 1 * * ?" );
		assertEquals( "0 0 1 * * ?", ( (CronTrigger) center.getTrigger( "t", "g" ) ).getCronExpression() );
		center.rescheduleTask( job, template, "0 0 2 * * ?" );
		assertEquals( "0 0 2 * * ?", ( (CronTrigger) center.getTrigger( template.getKey() ) ).getCronExpression() );
		// The second reschedule replaced the first trigger instead of adding one.
		assertEquals( 1, scheduler.getTriggersOfJob( job.getKey() ).size() );
		// Fires the job once on the unstarted scheduler; NoJob has no effect either way.
		center.triggerTask( job );

		center.cancelTask( template, job );
		assertNull( center.getTrigger( template ) );
		// cancelTask deletes the job too, not just its trigger.
		assertFalse( scheduler.checkExists( job.getKey() ) );
		assertThrows( CannotTriggerTaskException.class, () -> center.triggerTask( job.getKey() ) );

		// Re-adds the job durably with no trigger; rescheduling the same key then fails.
		scheduler.addJob( JobBuilder.newJob( NoJob.class ).withIdentity( "job", "g" ).storeDurably().build(), false );
		assertThrows( CannotScheduleTaskException.class, () -> center.rescheduleTask( job, template, "0 0 1 * * ?" ) );
		// Shutting down frees the thread pool and the instance name for later runs.
		scheduler.shutdown();
	}
}
