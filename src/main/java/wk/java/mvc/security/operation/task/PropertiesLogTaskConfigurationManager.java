/*
 * Keeps the cleanup settings in one Properties object loaded from the classpath at construction;
 * loadConfig builds a fresh configuration from it with defaults, and updateConfig changes it in
 * memory and then stores it back to the same location.
 */
package wk.java.mvc.security.operation.task;

import java.util.Properties;

import wk.java.mvc.util.PropertiesUtils;

/**
 * 通过一个properties文件加载 {@linkplain LogTaskConfiguration 日志清理任务配置}
 */
public class PropertiesLogTaskConfigurationManager implements
		LogTaskConfigurationManager {

	/**
	 * Key names can be changed by setters; lookups use them at call time, so set them before the
	 * first load or update.
	 */
	private String enabledKey = "logCleanTask.enabled";
	private String runAtKey = "logCleanTask.runAt";
	private String dailyPeriodKey = "logCleanTask.dailyPeriod";
	private String daysApartKey = "logCleanTask.daysApart";

	public void setEnabledKey(String enabledKey) {
		this.enabledKey = enabledKey;
	}
	public void setRunAtKey(String runAtKey) {
		this.runAtKey = runAtKey;
	}
	public void setDailyPeriodKey(String dailyPeriodKey) {
		this.dailyPeriodKey = dailyPeriodKey;
	}
	public void setDaysApartKey(String daysApartKey) {
		this.daysApartKey = daysApartKey;
	}

	private final String propertiesFileLocation;
	private final Properties prop;
	
	public PropertiesLogTaskConfigurationManager(String propertiesFileLocation) {
		this.prop = PropertiesUtils.loadClassPathProperties(propertiesFileLocation);
		this.propertiesFileLocation = propertiesFileLocation;
	}
	public PropertiesLogTaskConfigurationManager() {
		this("config/cleanLogTask.cfg.properties");
	}
	
	@Override
	public LogTaskConfiguration loadConfig() {
		// Missing keys fall back to a daily period of 1, keeping 90 days, enabled, and a run time
		// of 03:00.
		int dailyPeriod
			= PropertiesUtils.getIntProperty(prop, dailyPeriodKey, 1);
		int daysApart
			= PropertiesUtils.getIntProperty(prop, daysApartKey, 90);
		boolean enabled
			= PropertiesUtils.getBooleanProperty(prop, enabledKey, true);
		String runAt
			= prop.getProperty(runAtKey, "03:00");

		LogTaskConfiguration c = new LogTaskConfiguration();
		c.setDailyPeriod(dailyPeriod);
		c.setDaysApart(daysApart);
		c.setEnabled(enabled);
		c.setRunAt(runAt);
		return c;
	}

	@Override
	public void updateConfig(LogTaskConfiguration logTaskConfiguration) {
		// The in-memory values change before storing, so later loads see them even if the store
		// step fails.
		prop.setProperty(enabledKey,
				String.valueOf(logTaskConfiguration.isEnabled()));
		// A null runAt throws NullPointerException from Properties, while null Integer fields are
		// written as the text "null".
		prop.setProperty(runAtKey, logTaskConfiguration.getRunAt());
		prop.setProperty(dailyPeriodKey,
				String.valueOf(logTaskConfiguration.getDailyPeriod()));
		prop.setProperty(daysApartKey,
				String.valueOf(logTaskConfiguration.getDaysApart()));
		
		//将修改保存到配置文件中
		PropertiesUtils.storeClassPathProperties(prop, propertiesFileLocation);
	}

}
