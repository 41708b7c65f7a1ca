/*
 * Raised by cancelTask; it wraps the SchedulerException from deleting the job or unscheduling its
 * trigger.
 */
package wk.java.mvc.scheduling.quartz;

/**
 * 无法取消任务异常。
 */
public class CannotCancelTaskException extends TaskException
{
	private static final long serialVersionUID = 3280109315671609933L;

	public CannotCancelTaskException( String message, Throwable cause )
	{
		super( message, cause );
	}

	public CannotCancelTaskException( Throwable cause )
	{
		super( cause );
	}

}
