/*
 * Builds Hibernate criteria over Operation from servlet request parameters: like-matches on
 * operator name, target name and text, a date range on operationAt, and an in-list on
 * operationType.
 */
package wk.java.mvc.security.operation.service;

import javax.servlet.ServletRequest;

import org.hibernate.criterion.DetachedCriteria;

import wk.java.mvc.hibernate.criteria.RestrictionUtils;
import wk.java.mvc.hibernate.criteria.ServletRequestCriteriaQueryService;
import wk.java.mvc.security.operation.Operation;

/**
 * 一个为请求参数执行标准查询的{@link ServletRequestCriteriaQueryService}，适用于操作记录获取；
 * 此服务的服务对象为{@link Operation}类型。
 */
public class OperationCriterionService extends ServletRequestCriteriaQueryService {

	public OperationCriterionService() {
		// The entity name is the fully qualified class name, so queries target the Operation
		// mapping rather than a short alias.
		setEntityName(Operation.class.getName());
	}
	
	@Override
	protected void customCriteria(DetachedCriteria criteria, ServletRequest request) {
		RestrictionUtils.like(request, criteria, "operatorName");
		RestrictionUtils.like(request, criteria, "operationTargetName");
		RestrictionUtils.like(request, criteria, "text");
		
		// Both bounds on operationAt parse their request values with the yyyy-MM-dd pattern.
		RestrictionUtils.dateGE(request, criteria, "operationAt", "yyyy-MM-dd", "beforeTime");
		RestrictionUtils.dateLE(request, criteria, "operationAt", "yyyy-MM-dd", "afterTime");
		
		RestrictionUtils.in(request, criteria, "operationType");
	}
}
