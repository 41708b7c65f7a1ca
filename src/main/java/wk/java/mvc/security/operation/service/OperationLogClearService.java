package wk.java.mvc.security.operation.service;

/**
 * 操作日志清理接口，定义清理方法的功能。
 *
 */
public interface OperationLogClearService {

	/**
	 * 删除指定日期前的日志
	 * @param daysago 从当前日期往前daysago天
	 * @return 实际上删除了多少条记录或者未知
	 */
	int deleteBefore(int daysago);
	
}
