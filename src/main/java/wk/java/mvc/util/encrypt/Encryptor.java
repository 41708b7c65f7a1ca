package wk.java.mvc.util.encrypt;

/**
 * 描述：加密器
 * @param <T> 要加密的信息
 * @see {@link KeyValueEncryptor} {@link PasswordEncryptor}
 */
public interface Encryptor<T>{
    String encrypt(T arg);
}
