/*
 * Tests the super-account manager, which keeps its enabled flag and password in a classpath
 * properties file and logs each change as an operation. Before each test, Caller logs in root.
 * Operations are collected in Caller.logged, which the tests count and inspect. The tests go both
 * through a manager built directly and through the static SecurityCenter facade, and they set the
 * flag and password back at the end.
 */
package wk.java.mvc.security.support.account;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import wk.java.mvc.security.Caller;
import wk.java.mvc.security.SecurityCenter;
import wk.java.mvc.security.authc.PasswordNotMatchException;
import wk.java.mvc.security.operation.Operation;
import wk.java.mvc.util.PropertiesUtils;

/**
 * 超级管理员。
 */
public class LoggerPropertiesSuperAccountManagerTest {

	/**
	 * The file the manager writes to. Tests reload it after each change to check that the change
	 * was saved.
	 */
	private static final String FILE = "config/superadmin.cfg.properties";

	@BeforeEach
	public void setUp() {
		// Runs before each test. The second test expects Caller.logged to be empty when it starts.
		Caller.setUp();
		Caller.login("root", "root", "abcd");
	}

	@Test
	public void enableAndDisableAreSavedAndLogged() {
		LoggerPropertiesSuperAccountManager manager = new LoggerPropertiesSuperAccountManager();
		manager.setSuperAccount(Caller.root);
		Properties before = PropertiesUtils.loadClassPathProperties(FILE);
		// Disabling here leaves the file exactly as it was, yet lookups for root already return
		// null.
		manager.setSuperAccountEnabled(false);
		assertEquals(before, PropertiesUtils.loadClassPathProperties(FILE));
		assertNull(manager.getSuperAccount("root"));

		// Enabling writes superadmin.enabled=true and makes the configured account the answer for
		// "root". Any other name still gets null.
		manager.setSuperAccountEnabled(true);
		assertEquals("true", PropertiesUtils.loadClassPathProperties(FILE).getProperty("superadmin.enabled"));
		assertSame(Caller.root, manager.getSuperAccount("root"));
		assertNull(manager.getSuperAccount("tom"));

		// The facade reaches a manager that writes the same file, because the flag reads back as
		// "false". It is enabled again straight away so the account stays usable.
		SecurityCenter.setSuperAccountEnabled(false);
		assertEquals("false", PropertiesUtils.loadClassPathProperties(FILE).getProperty("superadmin.enabled"));
		assertNull(SecurityCenter.getSuperAccount("root"));
		SecurityCenter.setSuperAccountEnabled(true);

		// The four toggles above log three operations. The one at index 1 is a disable, recorded
		// with type SUPER under root.
		assertEquals(3, Caller.logged.size());
		Operation op = Caller.logged.get(1);
		assertEquals("SUPER", op.getOperationType());
		assertEquals("root", op.getOperatorName());
		// Text reads "disable [super administrator] account".
		assertEquals("禁用 [超级管理员] 账号", op.getText());
	}

	@Test
	public void passwordChangeIsSaved() {
		// A wrong current password throws, keeps the password at Caller.ROOT and logs nothing.
		assertThrows(PasswordNotMatchException.class, () -> SecurityCenter.updateSuperAccountPassword("wrong", "new"));
		assertEquals(Caller.ROOT, Caller.root.getPassword());
		assertEquals(0, Caller.logged.size());

		SecurityCenter.updateSuperAccountPassword("root", "admin");
		// The hex digest stored for the new password "admin", both on the account object and in
		// the file.
		String md5 = "21232f297a57a5a743894a0e4a801fc3";
		assertEquals(md5, Caller.root.getPassword());
		assertEquals(md5, PropertiesUtils.loadClassPathProperties(FILE).getProperty("superadmin.password"));
		assertEquals("更新 [超级管理员] 密码", Caller.logged.get(0).getText());
		// Changes the password back to "root" so the file keeps its original credentials for later
		// runs.
		SecurityCenter.updateSuperAccountPassword("admin", "root");
	}
}
