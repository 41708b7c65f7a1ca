/*
 * Stores filtered operations through an injected OperationLogService and takes operator names from
 * NameAware objects.
 */
package wk.java.mvc.security.operation.mg;

import wk.java.mvc.security.authc.NameAware;
import wk.java.mvc.security.operation.Operation;
import wk.java.mvc.security.operation.service.OperationLogService;

/**
 * 使用{@link OperationLogService}来保存日志的{@link OperationManager操作日志管理器}
 */
public class DefaultOperationManager extends AbstractOperationManager {

	private OperationLogService operationLogService;
	
	public void setOperationLogService(OperationLogService operationLogService) {
		this.operationLogService = operationLogService;
	}

	@Override
	protected void doLog(Operation operation) {
		// operationLogService must be set before the first logged operation, or this throws
		// NullPointerException.
		operationLogService.log(operation);
	}

	@Override
	protected String getOperatorName(Object operator) {
		if (operator instanceof NameAware) {
			return ((NameAware) operator).getName();
		}
		// Any operator not implementing NameAware aborts the log call; a null operator fails
		// earlier with NullPointerException on getClass.
		throw new RuntimeException(new StringBuilder()
					.append("记录操作日志异常，无法识别类：")
					.append(operator.getClass().getName())
					.append("，请覆盖此方法。")
					.toString());
	}
	
}
