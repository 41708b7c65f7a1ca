/*
 * Holds one audit record: who acted, what kind of action it was, on which target, a free-text
 * description, when it started and from which IP. It is a mutable bean with no validation; every
 * field starts null and is filled through setters, then handed to a log service for storage or
 * matched by the criteria query on its property names.
 */
package wk.java.mvc.security.operation;

import java.io.Serializable;
import java.util.Date;

/**
 * 表示一次操作，包括谁、在什么时候、对什么执行了什么操作。
 */
public class Operation {
	//记录主键
	private Serializable id;
	//操作者
	private String operatorName;
	//操作类型
	private Serializable operationType;
	//操作名称
	private String operationName;
	//操作目标主键
	private Serializable operationTargetId;
	//操作目标名称
	private String operationTargetName;
	//操作描述
	private String text;
	//操作开始时间
	private Date operationAt;
	//操作人的IP地址
	private String ip;
	
	public Serializable getId() {
		return id;
	}
	public void setId(Serializable id) {
		this.id = id;
	}
	public String getOperatorName() {
		return operatorName;
	}
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}
	/**
	 * The type is the key looked up in AbstractOperationManager's filter map, so its equals and
	 * hashCode decide which map entry applies.
	 */
	public Serializable getOperationType() {
		return operationType;
	}
	public void setOperationType(Serializable operationType) {
		this.operationType = operationType;
	}
	public Serializable getOperationTargetId() {
		return operationTargetId;
	}
	public void setOperationTargetId(Serializable operationTargetId) {
		this.operationTargetId = operationTargetId;
	}
	public String getOperationTargetName() {
		return operationTargetName;
	}
	public void setOperationTargetName(String operationTargetName) {
		this.operationTargetName = operationTargetName;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	/**
	 * Both log paths in AbstractOperationManager overwrite this with the current time, so a value
	 * set before logging through a manager is replaced.
	 */
	public Date getOperationAt() {
		return operationAt;
	}
	public void setOperationAt(Date operationAt) {
		this.operationAt = operationAt;
	}
	public String getOperationName() {
		return operationName;
	}
	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
}
