/*
 * Supplies AbstractTaskCenter with a Scheduler set from outside through setScheduler. Until that
 * setter runs, getScheduler returns null.
 */
package wk.java.mvc.scheduling.quartz;

import org.quartz.Scheduler;

/**
 * 注入 Scheduler
 */
public class InjectSchedulerTaskCenter extends AbstractTaskCenter
{

	private Scheduler scheduler;

	public void setScheduler( Scheduler scheduler )
	{
		this.scheduler = scheduler;
	}

	@Override
	public Scheduler getScheduler()
	{
		return scheduler;
	}

}
