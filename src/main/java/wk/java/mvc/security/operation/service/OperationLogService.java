package wk.java.mvc.security.operation.service;

import wk.java.mvc.security.operation.Operation;

/**
 * 操作日志服务
 */
public interface OperationLogService {

	/**
	 * 记录一条操作日志
	 * 
	 * @param operation 操作日志信息
	 */
	void log(Operation operation);
	
}
