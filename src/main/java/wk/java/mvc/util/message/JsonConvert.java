package wk.java.mvc.util.message;

import wk.java.mvc.util.ResultSet;

public interface JsonConvert {
    /**
     * 返回包含消息的结果
     * @param message 要输出的消息
     * @return message对象或message字符串
     * @see Map
     */
    Object asMessage(String message);

    /**
     * 返回包含消息的结果
     * @param message 要输出的消息
     * @return message对象或message字符串
     * @see Map
     */
    Object asMessage(String message, int statusCode);

    /**
     * 返回包含结果集的结果
     * @param resultSet 要输出的结果集
     * @return result对象
     * @see Map
     */
    Object asResult(ResultSet resultSet);

    /**
     * 返回带结果的结果
     * @param result 要输出的结果
     * @return result对象, 默认是一个Map
     */
    Object asResult(Object result);
    /**
     * 仅返回状态，适合为状态码及变化
     */
    Object statusOnly();
    /**
     * 仅返回状态，适合为状态码及变化
     */
    Object statusOnly(int status);
}
