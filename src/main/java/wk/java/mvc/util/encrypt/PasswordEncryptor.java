package wk.java.mvc.util.encrypt;

/**
 * 密码加密
 */
public interface PasswordEncryptor extends Encryptor<String> {
}
