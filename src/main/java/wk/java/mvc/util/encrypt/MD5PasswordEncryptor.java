/*
 * Hashes a password by returning MD5Utils.digest of it.
 */
package wk.java.mvc.util.encrypt;

import wk.java.mvc.util.MD5Utils;

public class MD5PasswordEncryptor implements PasswordEncryptor{
    @Override
    public String encrypt(String password) {
        return MD5Utils.digest(password);
    }
}
