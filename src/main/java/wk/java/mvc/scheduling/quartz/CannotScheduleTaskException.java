/*
 * Wraps the SchedulerException from either scheduling a new job with its trigger, or replacing an
 * existing trigger in rescheduleTask.
 */
package wk.java.mvc.scheduling.quartz;

/**
 * 无法调度任务异常。
 */
public class CannotScheduleTaskException extends TaskException
{
	private static final long serialVersionUID = -1658418712492069322L;

	public CannotScheduleTaskException( String message, Throwable cause )
	{
		super( message, cause );
	}

	public CannotScheduleTaskException( Throwable cause )
	{
		super( cause );
	}

}
