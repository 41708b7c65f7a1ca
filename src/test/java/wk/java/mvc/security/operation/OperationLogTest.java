/*
 * Checks, inside a rolled-back transaction on the persistence.xml context, that SecurityCenter.log
 * stores Operation rows unless their type is switched off. It also checks that
 * AuthenticationLogger turns session attribute events into AUTH rows, and that
 * OperationCriterionService builds paged, sorted and filtered queries from request parameters.
 * setUp builds Caller's context and then swaps in the injected operation manager, so logs reach
 * the database instead of Caller's list.
 */
package wk.java.mvc.security.operation;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSessionBindingEvent;

import org.hibernate.SessionFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

import wk.java.mvc.hibernate.HibernateDao;
import wk.java.mvc.hibernate.criteria.RestrictionUtils;
import wk.java.mvc.security.Caller;
import wk.java.mvc.security.SecurityCenter;
import wk.java.mvc.security.SecurityContext;
import wk.java.mvc.security.authc.Authenticator;
import wk.java.mvc.security.operation.listener.AuthenticationLogger;
import wk.java.mvc.security.operation.mg.DefaultOperationManager;
import wk.java.mvc.security.operation.service.OperationCriterionService;
import wk.java.mvc.security.operation.service.OperationLogService;
import wk.java.mvc.util.Pagination;
import wk.java.mvc.util.ResultSet;
import wk.java.mvc.view.easyui.EasyUI;

/**
 * 操作日志，及按请求查询操作日志。
 */
@SpringJUnitConfig(locations = "classpath:persistence.xml")
@Transactional
public class OperationLogTest {

	@Autowired
	private DefaultOperationManager operationManager;
	@Autowired
	private OperationLogService operationService;
	@Autowired
	private OperationCriterionService criterionService;
	@Autowired
	private HibernateDao dao;
	@Autowired
	private SessionFactory sessionFactory;

	@BeforeEach
	public void setUp() {
		Caller.setUp();
		// Must come after Caller.setUp, which installs its own operation manager that this call
		// replaces.
		new SecurityContext().setOperationManager(operationManager);
	}

	@Test
	public void logStoresARowUnlessItsTypeIsOff() {
		// A unique operator name keeps this test's rows apart from any others in the database.
		Caller.User j7 = new Caller.User("j7", "", "OK", "");
		SecurityCenter.log("EDIT", "修改", j7);
		Operation op = (Operation) dao.selectUnique("from Operation where operatorName = ?", "j7");
		assertEquals("EDIT", op.getOperationType());
		assertEquals("修改", op.getOperationName());
		// The IP comes from Caller's mock request, whose default remote address is 127.0.0.1.
		assertEquals("127.0.0.1", op.getIp());
		assertTrue(System.currentTimeMillis() - op.getOperationAt().getTime() < 60000);

		// The final count of 1 shows that this HIDDEN entry stores no row.
		SecurityCenter.log("HIDDEN", "隐藏", j7);
		// With the default turned off, a type with no setting of its own, such as OTHER, is not
		// stored. finally restores the default because the manager bean is shared by the test
		// context.
		operationManager.setDefaultLogEnabled(false);
		try {
			SecurityCenter.log("OTHER", "其他", j7);
		} finally {
			operationManager.setDefaultLogEnabled(true);
		}
		assertEquals(1L, dao.selectNumeric("select count(*) from Operation where operatorName = ?", "j7").longValue());
	}

	@Test
	public void authenticationLoggerLogsLoginAndLogout() {
		// Called directly, not registered on the session, so Caller.login below logs nothing by
		// itself.
		AuthenticationLogger listener = new AuthenticationLogger();
		Caller.login("tom", "secret", "abcd");
		Object tom = SecurityCenter.getAuthenticationInfo();
		String key = Authenticator.AUTHCED_SESSION_KEY;
		// Adding the authenticated-session key logs 登陆 for tom.
		listener.attributeAdded(new HttpSessionBindingEvent(Caller.request.getSession(), key, tom));
		// Any other key is ignored.
		listener.attributeAdded(new HttpSessionBindingEvent(Caller.request.getSession(), "other", tom));
		// Removing the key logs 注销 for the removed value.
		listener.attributeRemoved(new HttpSessionBindingEvent(Caller.request.getSession(), key, tom));
		Caller.login("joe", "secret", "abcd");
		// A replace logs both: 注销 for tom, the old value carried by the event, then 登陆 for joe,
		// the account now in the session.
		listener.attributeReplaced(new HttpSessionBindingEvent(Caller.request.getSession(), key, tom));

		// Ordered by id, which the expected list takes as the order of logging.
		List<?> rows = dao.select("select operatorName, operationName from Operation where operationType = ? order by id", "AUTH");
		List<String> logged = new ArrayList<String>();
		for (Object row : rows) {
			logged.add(((Object[]) row)[0] + " " + ((Object[]) row)[1]);
		}
		assertEquals("[tom 登陆, tom 注销, tom 注销, joe 登陆]", logged.toString());
	}

	/**
	 * Goes straight to the log service with a chosen time, bypassing SecurityCenter so that
	 * operationAt is controlled.
	 */
	private void save(String operator, String type, String at) throws Exception {
		Operation op = new Operation();
		op.setOperatorName(operator);
		op.setOperationType(type);
		op.setOperationAt(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(at));
		operationService.log(op);
	}

	/**
	 * Every query carries operatorName=j8-, which the results show matches as a prefix, limiting
	 * them to this test's rows. The remaining arguments are name/value pairs, so their count must
	 * be even.
	 */
	private ResultSet query(String... params) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("operatorName", "j8-");
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		return criterionService.executeQuery(request);
	}

	private String[] operators(ResultSet rs) {
		List<String> names = new ArrayList<String>();
		for (Object op : rs.getList()) {
			names.add(((Operation) op).getOperatorName());
		}
		return names.toArray(new String[0]);
	}

	@Test
	public void criteriaFromTheRequest() throws Exception {
		save("j8-a", "LOGIN", "2026-01-10 10:00");
		save("j8-b", "EDIT", "2026-01-12 08:00");
		save("j8-c", "EDIT", "2026-01-15 08:00");
		save("j8-d", "DEL", "2026-01-20 09:00");
		save("j8-e", "LOGIN", "2026-02-01 08:00");

		// Asking for 10 rows still returns a page size of 3, so the service limits it; 5 rows at 3
		// per page make 2 pages.
		ResultSet rs = query("sort", "operationAt", "order", "asc", "rows", "10");
		assertEquals(5, rs.getTotalCount());
		assertEquals(3, rs.getNumPerPage());
		assertEquals(2, rs.getTotalPage());
		assertArrayEquals(new String[] { "j8-a", "j8-b", "j8-c" }, operators(rs));
		// EasyUI.rows wraps the result as a Pagination under "result", keeping the total of all
		// pages.
		Pagination p = (Pagination) ((Map<?, ?>) EasyUI.rows(rs)).get("result");
		assertEquals(5, p.getTotal());

		// Newest first: e, d, c, b, a. Page 2 at two per page holds j8-c and j8-b, and 5 rows give
		// 3 pages.
		rs = query("sort", "operationAt", "order", "desc", "page", "2", "rows", "2");
		assertEquals(3, rs.getTotalPage());
		assertArrayEquals(new String[] { "j8-c", "j8-b" }, operators(rs));

		// beforeTime acts as the lower bound and afterTime as the upper. j8-b, saved on the lower
		// day, is kept, while j8-d, saved later on the upper day, is dropped, so the upper bound
		// sits at that day's start.
		rs = query("beforeTime", "2026-01-12", "afterTime", "2026-01-20", "sort", "operatorName", "order", "asc");
		assertArrayEquals(new String[] { "j8-b", "j8-c" }, operators(rs));

		// Repeated operationType values act as alternatives, LOGIN or DEL.
		rs = query("operationType", "LOGIN", "operationType", "DEL", "sort", "operatorName", "order", "asc");
		assertArrayEquals(new String[] { "j8-a", "j8-d", "j8-e" }, operators(rs));

		// 请求值按类型转换，不作为表达式求值；转换不了的条件丢弃
		DetachedCriteria eq = DetachedCriteria.forClass(Operation.class);
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("operatorName", "j8-d");
		request.addParameter("id", "x");
		RestrictionUtils.eq(request, eq, "operatorName", String.class);
		RestrictionUtils.ge(request, eq, "id", Long.class);
		// Runs in the test's current session, which sees the rows saved above; only the exact
		// operatorName restriction takes effect.
		List<?> found = eq.getExecutableCriteria(sessionFactory.getCurrentSession()).list();
		assertEquals(1, found.size());
		assertEquals("j8-d", ((Operation) found.get(0)).getOperatorName());

		// An unmatched type gives a total of 0 and an empty list rather than null.
		rs = query("operationType", "NONE");
		assertEquals(0, rs.getTotalCount());
		assertNotNull(rs.getList());
		assertTrue(rs.getList().isEmpty());
	}
}
