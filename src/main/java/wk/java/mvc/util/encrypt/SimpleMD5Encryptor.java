/*
 * Signs string key-value pairs. The pairs are copied into a sorted map and joined as key=value& in
 * key order, with time forced to the end. The secret key is appended and the string is digested
 * through MD5Utils. validate takes the sign entry out, recomputes the digest over the rest and
 * compares the two byte arrays with MessageDigest.isEqual.
 */
package wk.java.mvc.util.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import wk.java.mvc.util.MD5Utils;

/**
 * 简单的MD5计算器<br>
 * 不推荐使用MD5来处理密码（易被破解），但用来做签名处理<br>
 * 用来做请求的签名验证<br>
 * 将参数列表按字典排序，然后拼接加密
 */
public class SimpleMD5Encryptor implements KeyValueEncryptor{
    private final String key;
    private final Log log = LogFactory.getLog(getClass());
    private final boolean debugEnabled;

    public SimpleMD5Encryptor(String key) {
        this.debugEnabled = this.log.isDebugEnabled();
        this.key = key;
    }

    @Override
    public String encrypt(Map<String , String> attrs) {
        // The TreeMap copy gives key order and keeps doEncrypt's removal of time off the caller's
        // map. A sign entry passed here is signed along with the rest.
        TreeMap<String , String> map = new TreeMap<>(attrs);
        return doEncrypt(map);
    }

    /**
     * 验证attrs是否基于本MD5加密器
     *
     * @param attrs 要验证的属性
     */
    public boolean validate(Map<String , String> attrs) {
        TreeMap<String , String> map = new TreeMap<>(attrs);
        // sign is removed so it is not part of its own digest. A map with no sign entry never
        // validates.
        String sign = map.remove("sign");
        if (sign != null) {
            String result = doEncrypt(map);

            return result != null && MessageDigest.isEqual(sign.getBytes(StandardCharsets.UTF_8),
                    result.getBytes(StandardCharsets.UTF_8));
        }

        return false;
    }

    private String doEncrypt(TreeMap<String , String> attrs) {
        // time is taken out of the sorted order and appended last; if it is absent it is written
        // as time=null. Example: a=1, time=5, b=2 with key K gives a=1&b=2&time=5&K.
        String time = attrs.remove("time");
        StringBuilder sb = getAttrStringBuilder(attrs , time);

        String sign = sb.toString();

        String result = doDigest(sign);
        if (debugEnabled) {
            // 拼接串中含有密钥，不写入日志
            log.debug("计算签名：\n\tMD5结果：" + result + "\n");
        }

        return result;
    }

    protected String doDigest(String sign) {
        return MD5Utils.digest(sign);
    }

    protected StringBuilder getAttrStringBuilder(TreeMap<String , String> attrs , String time) {
        StringBuilder sb = new StringBuilder();

        // 按字典排序
        Iterator<Map.Entry<String , String>> it = attrs.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String , String> e = it.next();
            sb.append(e.getKey()).append("=").append(e.getValue()).append("&");
        }
        sb.append("time").append("=").append(time).append("&").append(key);
        return sb;
    }
}
