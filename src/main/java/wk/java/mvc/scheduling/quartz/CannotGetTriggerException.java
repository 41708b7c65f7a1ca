/*
 * Wraps a SchedulerException from a trigger lookup. rescheduleTask can raise it as well, since it
 * looks the trigger up first.
 */
package wk.java.mvc.scheduling.quartz;

/**
 * 无法获得触发器异常。
 */
public class CannotGetTriggerException extends TaskException
{

	private static final long serialVersionUID = 1343670998622930139L;

	public CannotGetTriggerException( String message, Throwable cause )
	{
		super( message, cause );
	}

	public CannotGetTriggerException( Throwable cause )
	{
		super( cause );
	}

}
