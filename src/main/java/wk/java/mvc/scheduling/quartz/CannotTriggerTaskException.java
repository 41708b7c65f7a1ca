/*
 * Wraps the SchedulerException raised when a stored job is fired at once by its key or its
 * JobDetail.
 */
package wk.java.mvc.scheduling.quartz;

/**
 * 无法触发任务异常。
 */
public class CannotTriggerTaskException extends TaskException
{
	private static final long serialVersionUID = -4557442617772388167L;

	public CannotTriggerTaskException( String message, Throwable cause )
	{
		super( message, cause );
	}

	public CannotTriggerTaskException( Throwable cause )
	{
		super( cause );
	}

}
