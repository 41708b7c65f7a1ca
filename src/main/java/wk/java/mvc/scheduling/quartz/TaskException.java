/*
 * Unchecked failure of a scheduled task; both constructors wrap a cause, and one also adds a
 * message.
 */
package wk.java.mvc.scheduling.quartz;

/**
 * 定时任务异常。
 */
public class TaskException extends RuntimeException
{
	private static final long serialVersionUID = -6103596203658394410L;

	public TaskException( String message, Throwable cause )
	{
		super( message, cause );
	}

	public TaskException( Throwable cause )
	{
		super( cause );
	}

}
