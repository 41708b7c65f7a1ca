/*
 * Decides per operation type whether to record, fills in timestamp and client host, and leaves
 * storage and operator naming to subclasses. Both log overloads pass through isLogEnabled first,
 * so a filtered type never reaches doLog.
 */
package wk.java.mvc.security.operation.mg;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import wk.java.mvc.security.operation.Operation;
import wk.java.mvc.session.Session;

/**
 * 抽取出{@linkplain #setOperationMap(Map) 操作映射}和{@linkplain #isLogEnabled(Serializable) 是否需要记录}的逻辑。
 */
public abstract class AbstractOperationManager implements OperationManager {
	
	//对记录的操作的过滤映射表
	private HashMap<Serializable, Boolean> operationMap;
	//操作是否默认记录日志
	private boolean defaultLogEnabled = true;
	
	public void setOperationMap(Map<Serializable, Boolean> operationMap) {
		// Copies the given map, so later changes to the caller's map have no effect; a null
		// argument throws NullPointerException.
		this.operationMap = new HashMap<Serializable, Boolean>(operationMap);
	}
	
	public void setDefaultLogEnabled(boolean defaultLogEnabled) {
		this.defaultLogEnabled = defaultLogEnabled;
	}

	public final boolean isLogEnabled(Serializable operationType) {
		Boolean isLogEnabled = operationMap == null ? null : operationMap.get(operationType);
		// An explicit entry wins, otherwise the default applies: with map {"AUTH"=false} and
		// default true, "AUTH" gives false and any other type true; with no map set, every type
		// gets the default.
		return isLogEnabled == null ? defaultLogEnabled : isLogEnabled;
	}
	
	public final void log(Serializable operationType, String operationName, Object operator) {
		if (isLogEnabled(operationType)) {
			Operation operation = createOperationInstance(operationType, operationName, operator);
			doLog(operation);//真正记录日志
		}
	}
	
	public void log(Operation operation) {
		if (isLogEnabled(operation.getOperationType())) {
			// Timestamp and host are overwritten here; operator name, target and text stay as the
			// caller set them.
			operation.setOperationAt(new Date());
			operation.setIp(Session.getHost());
			doLog(operation);//真正记录日志
		}
	}
	
	private Operation createOperationInstance(Serializable operationType, String operationName, Object operator) {
		Operation operation = new Operation();
		operation.setOperatorName(getOperatorName(operator));
		operation.setOperationType(operationType);
		operation.setOperationName(operationName);
		operation.setOperationAt(new Date());
		operation.setIp(Session.getHost());
		return operation;
	}
	
	/**
	 * 根据操作员信息获取操作员名称
	 * @param operator 当前操作员信息
	 * @return 操作员名称
	 */
	protected abstract String getOperatorName(Object operator);
	
	/**
	 * 将对应的操作日志保存
	 * @param operation 操作日志信息
	 */
	protected abstract void doLog(Operation operation);
}
