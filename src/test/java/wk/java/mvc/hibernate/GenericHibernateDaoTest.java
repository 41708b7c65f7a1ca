/*
 * Exercises the generic Hibernate DAO against the persistence.xml context inside a test
 * transaction that Spring rolls back afterwards, so the Operation rows never persist. One entity
 * goes through insert, lookup by class and by entity name, and update. It is then read back
 * through the select variants with positional and named parameters, numeric queries, a bulk update
 * and session callbacks, and finally deleted. A count through the SQL DAO cross-checks the same
 * rows.
 */
package wk.java.mvc.hibernate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.Serializable;

import org.hibernate.NonUniqueResultException;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

import wk.java.mvc.security.operation.Operation;

/**
 * Hibernate DAO 。
 */
@SpringJUnitConfig(locations = "classpath:persistence.xml")
@Transactional
public class GenericHibernateDaoTest {

	@Autowired
	private GenericHibernateDao dao;
	@Autowired
	private HibernateSQLDao sqlDao;

	/**
	 * Builds an unsaved Operation of type T1, the type that every query below filters on.
	 */
	private Operation operation(String operator) {
		Operation op = new Operation();
		op.setOperatorName(operator);
		op.setOperationType("T1");
		return op;
	}

	@Test
	public void crudAndQueries() {
		Operation a = operation("a");
		Serializable id = dao.insert(a);
		dao.insert(operation("b"), Operation.class.getName());
		// The same instance comes back, since the session already holds it, whether looked up by
		// class or by entity name.
		assertSame(a, dao.get(Operation.class, id));
		assertSame(a, dao.get(Operation.class.getName(), id));

		a.setText("changed");
		dao.updateEntity(a);
		// selectUnique returns the single scalar value of the one matching row.
		assertEquals("changed", dao.selectUnique("select text from Operation where id = ?", id));

		String byType = "from Operation where operationType = ? order by operatorName";
		assertEquals(2, dao.select(byType, "T1").size());
		assertEquals(1, dao.select("from Operation where operatorName = :n", q -> q.setParameter("n", "b")).size());
		// Ordered by operator name, so "a" is first; selectFirst gives null when nothing matches.
		assertSame(a, dao.selectFirst(byType, "T1"));
		// With arguments 1 and 1 the expected result is the second row, "b".
		assertEquals("b", ((Operation) dao.selectLimit(byType, 1, 1, "T1").get(0)).getOperatorName());
		assertNull(dao.selectFirst("from Operation where operatorName = ?", "none"));
		// Two rows match, so selectUnique throws instead of picking one.
		assertThrows(NonUniqueResultException.class, () -> dao.selectUnique(byType, "T1"));

		// selectNumeric needs a numeric result: a count works, while a date maximum or a text
		// column throws NumberFormatException.
		assertEquals(2, dao.selectNumeric("select count(*) from Operation where operationType = ?", "T1").intValue());
		assertThrows(NumberFormatException.class,
			() -> dao.selectNumeric("select max(operationAt) from Operation where operationType = ?", "T1"));
		assertThrows(NumberFormatException.class, () -> dao.selectNumeric("select text from Operation where id = ?", id));

		// Returns the affected row count, here both T1 rows.
		assertEquals(2, dao.update("update Operation set ip = ? where operationType = ?", "::1", "T1"));
		assertEquals(2, dao.doInQuery("from Operation where ip = '::1'", q -> q.list()).size());
		// doInHibernate hands over the session; the identifier it reports for a equals the one
		// insert returned.
		assertEquals(id, dao.doInHibernate(s -> s.getIdentifier(a)));
		// The SQL DAO uses the table name operation_log and sees the same two rows within this
		// transaction.
		assertEquals(2, sqlDao.selectNumeric("select count(*) from operation_log where operationType = ?", "T1").intValue());

		// After deletion, get returns null rather than throwing.
		dao.deleteEntity(a);
		assertNull(dao.get(Operation.class, id));
	}
}
