package wk.java.mvc.util.encrypt;

import java.util.Map;

/**
 * 描述：基于key-value的加密器
 * 此处只是用来计算签名，以实现请求的可信（确认这个请求是别人发出的）及防篡改<br>
 */
public interface KeyValueEncryptor extends Encryptor<Map<String, String>> {
    /**
     * 验证attrs是否基于本加密器
     *
     * @param attrs 要验证的属性
     */
    boolean validate(Map<String, String> attrs);
}
