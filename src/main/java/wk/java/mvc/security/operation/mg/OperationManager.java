package wk.java.mvc.security.operation.mg;

import java.io.Serializable;

import wk.java.mvc.security.operation.Operation;

/**
 * 允许在代码中记录操作日志，但根据操作类型确定日志是否需要保存的接口。
 *
 */
public interface OperationManager {

	/**
	 * 根据操作内容判断这条日志是否需要记录
	 * @param operationType 如"login"，"add_user"这样能与文字描述一一对应的值
	 */
	boolean isLogEnabled(Serializable operationType);
	
	/**
	 * 记录一条操作日志到日志表中。
	 * @param operationType 如"login"，"add_user"这样能与文字描述一一对应的值
	 * @param operationName  文字操作描述，对应operationType
	 * @param operator 操作者信息，用于获取操作者名称
	 */
	void log(Serializable operationType, String operationName, Object operator);
	
	/**
	 * Logs a prebuilt record. It is still filtered by its operation type.
	 */
	void log(Operation operation);
}
