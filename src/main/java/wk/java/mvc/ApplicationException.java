package wk.java.mvc;

/**
 * 应用异常，所有业务异常的基类。
 * 
 */
public class ApplicationException extends RuntimeException {

	private static final long serialVersionUID = 3563478160512476384L;

	public ApplicationException() {
	}

	public ApplicationException(String message) {
		super(message);
	}

	/**
	 * 返回给用户的消息，可包含 i18n{code} 。
	 * 
	 * @return 消息，未设定时为 null
	 */
	public String getResponseMessage() {
		return getMessage();
	}

	/**
	 * 消息格式化参数，子类可覆盖。
	 * 
	 * @return 参数，默认为 null
	 */
	public Object[] getFieldValues() {
		return null;
	}

}
