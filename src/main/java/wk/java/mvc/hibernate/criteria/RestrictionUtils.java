/*
 * Adds Hibernate restrictions to a criteria object from servlet request parameters, with one
 * helper per comparison. Each helper reads a parameter, which by default has the same name as the
 * property, and converts it where a type is given. A criterion is added only when a value comes
 * through, so an absent or unconvertible parameter leaves the query unfiltered. The criterion is
 * added by reflection on a public add(Criterion) method, which is why most helpers take the
 * criteria as a plain Object.
 */
package wk.java.mvc.hibernate.criteria;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

import javax.servlet.ServletRequest;

import ognl.OgnlOps;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;

import wk.java.mvc.util.HttpServletRequestUtils;

/**
 * {@link Restrictions} 的处理工具。
 * 
 */
public class RestrictionUtils {

	private static final Log log = LogFactory.getLog(RestrictionUtils.class);

	/**
	 * 用 OGNL 将请求值转换为指定类型（不作为表达式求值），失败时返回 null。
	 * 
	 * @param expr
	 * @param resultType
	 *            不能为 null
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private static <T> T getValue(String expr, Class<T> resultType) {
		// Converts the raw text to resultType, e.g. "42" with Integer.class gives 42; any
		// exception is logged at debug level and becomes null, which callers treat as no filter.
		try {
			return (T) OgnlOps.convertValue(expr, resultType);
		} catch (Exception e) {
			if (log.isDebugEnabled()) {
				log.debug(new StringBuilder("获取参数 [").append(expr)
					.append("] 转换成 [")
					.append(resultType)
					.append("] 可能存在问题")
					.toString(), e);
			}
			return null;
		}
	}

	/**
	 * 等于过滤
	 * 
	 * @param request
	 * @param criteria
	 * @param propertyName
	 * @param resultType
	 */
	public static void eq(ServletRequest request,
			Object criteria,
			String propertyName,
			Class<?> resultType) {
		// Uses the property name as the request parameter name.
		eq(request, criteria, propertyName, propertyName, resultType);
	}

	public static void eq(ServletRequest request,
			Object criteria,
			String propertyName,
			String requestName,
			Class<?> resultType) {
		String expr = HttpServletRequestUtils.getCleanStringParameter(request, requestName);
		// A missing parameter and a failed conversion both add nothing, so the query is not
		// narrowed on this property.
		if (expr != null) {
			Object result = getValue(expr, resultType);
			if (result != null) {
				callAddCriterion(criteria, Restrictions.eq(propertyName, result));
			}
		} // 如果没有符合类型，就抛掉
	}

	public static void like(ServletRequest request,
			Object criteria,
			String propertyName) {
		like(request, criteria, propertyName, propertyName);
	}

	public static void like(ServletRequest request,
			Object criteria,
			String propertyName,
			String requestName) {
		String val = HttpServletRequestUtils.getCleanStringParameter(request, requestName);
		if (val != null) {
			// MatchMode.ANYWHERE matches the value anywhere in the property, so "ab" matches
			// "cabd".
			callAddCriterion(criteria, Restrictions.like(propertyName, val, MatchMode.ANYWHERE));
		}
	}

	public static void le(ServletRequest request,
			Object criteria,
			String propertyName,
			Class<?> resultType) {
		le(request, criteria, propertyName, propertyName, resultType);
	}

	public static void le(ServletRequest request,
			Object criteria,
			String propertyName,
			String requestName,
			Class<?> resultType) {
		// Adds property <= converted value, with the same skipping as eq for a missing or
		// unconvertible parameter.
		String expr = HttpServletRequestUtils.getCleanStringParameter(request, requestName);
		if (expr != null) {
			Object result = getValue(expr, resultType);
			if (result != null) {
				callAddCriterion(criteria, Restrictions.le(propertyName, result));
			}
		} // 如果没有符合类型，就抛掉
	}

	public static void ge(ServletRequest request,
			Object criteria,
			String propertyName,
			Class<?> resultType) {
		ge(request, criteria, propertyName, propertyName, resultType);
	}

	public static void ge(ServletRequest request,
			Object criteria,
			String propertyName,
			String requestName,
			Class<?> resultType) {
		// Adds property >= converted value, with the same skipping as eq for a missing or
		// unconvertible parameter.
		String expr = HttpServletRequestUtils.getCleanStringParameter(request, requestName);
		if (expr != null) {
			Object result = getValue(expr, resultType);
			if (result != null) {
				callAddCriterion(criteria, Restrictions.ge(propertyName, result));
			}
		} // 如果没有符合类型，就抛掉
	}

	/**
	 * 大于等于的时间
	 * 
	 * @param request
	 * @param criteria
	 * @param propertyName
	 * @param format
	 * @param requestName
	 */
	public static void dateGE(ServletRequest request,
			Object criteria,
			String propertyName,
			String format,
			String requestName) {
		// The format goes to the date parser; a bound is added only when a non-null Date comes
		// back.
		Date time = HttpServletRequestUtils.getDateParameter(request, requestName, format);
		if (time != null) {
			callAddCriterion(criteria, Restrictions.ge(propertyName, time));
		}
	}

	/**
	 * 小于等于的时间
	 * 
	 * @param request
	 * @param criteria
	 * @param propertyName
	 * @param format
	 * @param requestName
	 */
	public static void dateLE(ServletRequest request,
			Object criteria,
			String propertyName,
			String format,
			String requestName) {
		// A bound is added only when a non-null Date comes back for the given format.
		Date time = HttpServletRequestUtils.getDateParameter(request, requestName, format);
		if (time != null) {
			callAddCriterion(criteria, Restrictions.le(propertyName, time));
		}
	}

	/**
	 * 包含
	 * 
	 * @param request
	 * @param criteria
	 * @param propertyName
	 */
	public static void in(ServletRequest request, DetachedCriteria criteria, String propertyName) {
		in(request, criteria, propertyName, propertyName);
	}

	public static void in(ServletRequest request,
			DetachedCriteria criteria,
			String propertyName,
			String requestName) {
		// Values are gathered into a HashSet, so duplicates collapse and order is lost.
		Collection<String> values =
				HttpServletRequestUtils.getCleanStringValues(request, requestName,
					new HashSet<String>());
		// An empty set adds nothing rather than an IN with no values.
		if (!values.isEmpty()) {
			callAddCriterion(criteria, Restrictions.in(propertyName, values));
		}
	}

	/**
	 * ORM 约定 Criteria 对象都有 add(Criterion criterion) 方法，通过反射调用来增加 Criterion。 <br>
	 * 
	 * 
	 * @param criteria
	 * @param criterion
	 */
	private static void callAddCriterion(Object criteria, Criterion criterion) {
		try {
			// getMethod finds only a public add taking exactly Criterion, as Criteria and
			// DetachedCriteria both have.
			Method m = criteria.getClass().getMethod("add", Criterion.class);
			m.setAccessible(true);
			m.invoke(criteria, criterion);
		} catch (Exception e) {
			// Any reflection failure, such as an object without such a method, becomes an
			// unchecked RuntimeException wrapping the cause.
			throw new RuntimeException(e);
		}
	}

}
