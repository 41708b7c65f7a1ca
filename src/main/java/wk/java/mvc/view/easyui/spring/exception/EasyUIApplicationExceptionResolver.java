package wk.java.mvc.view.easyui.spring.exception;

import wk.java.mvc.ApplicationException;

/**
 * EasyUI Application异常解析器
 * <br>spring异常解析，管理一般业务异常
 * <br>返回json格式，显示easyUI的提示框，参考easyui中的messager.alert方法
 */
public class EasyUIApplicationExceptionResolver extends AbstractEasyUIApplicationExceptionResolver<ApplicationException> {}
