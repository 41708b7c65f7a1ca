/*
 * Tests the log-clear task manager inside a Spring context loaded from persistence.xml. One test
 * checks the startup cron schedule, that update rebuilds the cron trigger and writes the settings
 * to a classpath properties file, that disabling removes the trigger, and that a run time with no
 * colon throws. The other test seeds two back-dated operation rows, starts a run at once and polls
 * until the clear record shows up. The first test restores the saved configuration in finally, so
 * later runs still see the startup schedule.
 */
package wk.java.mvc.security.operation.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.quartz.CronTrigger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import wk.java.mvc.hibernate.HibernateDao;
import wk.java.mvc.security.operation.Operation;
import wk.java.mvc.security.operation.service.OperationLogService;
import wk.java.mvc.util.PropertiesUtils;

/**
 * 定时清理操作日志。
 */
@SpringJUnitConfig(locations = "classpath:persistence.xml")
public class LogClearTaskManagerImplTest {

	@Autowired
	private LogClearTaskManager manager;
	@Autowired
	private OperationLogService operationService;
	@Autowired
	private HibernateDao dao;
	@Autowired
	private PlatformTransactionManager transactionManager;

	/**
	 * Reads back the cron expression of the configuration's trigger. On a disabled configuration
	 * the trigger is null, so this would throw NullPointerException.
	 */
	private String cron(LogTaskConfiguration c) {
		return ((CronTrigger) c.getTrigger()).getCronExpression();
	}

	@Test
	public void scheduledAtStartUpdatedAndSaved() {
		LogTaskConfiguration saved = manager.getConfiguration();
		// Quartz field order is seconds, minutes, hours, day of month, month, day of week, so the
		// startup run is 03:30 on every second day of the month.
		assertEquals("0 30 3 */2 * ?", cron(saved));
		try {
			LogTaskConfiguration c = new LogTaskConfiguration();
			c.setRunAt("22:15");
			c.setDailyPeriod(3);
			c.setDaysApart(7);
			manager.update(c);
			assertEquals("0 15 22 */3 * ?", cron(manager.getConfiguration()));
			// The file is reloaded from the classpath, so this checks what update wrote to disk,
			// not the manager's in-memory state.
			Properties file = PropertiesUtils.loadClassPathProperties("config/cleanLogTask.cfg.properties");
			assertEquals("22:15", file.getProperty("logCleanTask.runAt"));
			assertEquals("3", file.getProperty("logCleanTask.dailyPeriod"));
			assertEquals("7", file.getProperty("logCleanTask.daysApart"));

			c.setEnabled(false);
			manager.update(c);
			assertFalse(manager.getConfiguration().isEnabled());
			// A disabled configuration keeps its settings but has no trigger, so cron() must not
			// be called on it.
			assertNull(manager.getConfiguration().getTrigger());

			c.setEnabled(true);
			c.setRunAt("2215");
			// The test pins the current behaviour: a run time with no colon fails with
			// ArrayIndexOutOfBoundsException, not a validation error.
			assertThrows(ArrayIndexOutOfBoundsException.class, () -> manager.update(c));
		} finally {
			// Runs even when an assertion fails. update also rewrites the properties file, so
			// skipping this would leave the changed schedule for later runs.
			manager.update(saved);
		}
	}

	private void save(String operator, int daysAgo) {
		Operation op = new Operation();
		op.setOperatorName(operator);
		op.setOperationType("EDIT");
		// daysAgo * 86400000L is computed as a long. In int, 31 days (2,678,400,000 ms) would
		// overflow.
		op.setOperationAt(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
		operationService.log(op);
	}

	private List<?> select(String hql, Object... params) {
		// Each query runs in its own transaction from TransactionTemplate, and the lambda's list
		// is returned as the result.
		return new TransactionTemplate(transactionManager).execute(s -> dao.select(hql, params));
	}

	@Test
	public void executeNowClearsOldRows() throws Exception {
		// The two ages sit on either side of the retention cut-off: the 31-day row must be deleted
		// and the 29-day row kept.
		save("j9-old", 31);
		save("j9-new", 29);
		// The clear may finish after executeNow returns, so the loop below polls up to 100 times
		// at 100 ms, about 10 seconds, for the LOG_CLEAR record.
		manager.executeNow();
		List<?> cleared = select("from Operation where operationType = ?", "LOG_CLEAR");
		for (int i = 0; i < 100 && cleared.isEmpty(); i++) {
			Thread.sleep(100);
			cleared = select("from Operation where operationType = ?", "LOG_CLEAR");
		}
		// If no record appeared within the polling limit, get(0) throws and the test fails.
		Operation op = (Operation) cleared.get(0);
		assertEquals("SYSTEM", op.getOperatorName());
		// The record text ends with the number of rows deleted; "共1条" (one in total) matches the
		// single 31-day-old row.
		assertEquals(true, op.getText().endsWith("共1条"));
		assertEquals(0, select("from Operation where operatorName = ?", "j9-old").size());
		assertEquals(1, select("from Operation where operatorName = ?", "j9-new").size());
	}
}
