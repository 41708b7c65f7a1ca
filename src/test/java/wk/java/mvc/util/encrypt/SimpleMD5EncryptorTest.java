/*
 * Tests request signing with a shared key. The signature must not depend on the order the entries
 * were put in. validate must accept the signed map and reject a different key, a changed value or
 * a missing sign entry.
 */
package wk.java.mvc.util.encrypt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * 请求签名。
 */
public class SimpleMD5EncryptorTest {

	@Test
	public void signAndValidate() {
		SimpleMD5Encryptor encryptor = new SimpleMD5Encryptor("key");
		Map<String, String> attrs = new HashMap<String, String>();
		attrs.put("b", "2");
		attrs.put("a", "1");
		attrs.put("time", "1700000000");
		String sign = encryptor.encrypt(attrs);
		// MD5("a=1&b=2&time=1700000000&key")
		assertEquals("7fb0fb36a1d45344d406f56e28cc4972", sign);
		// The sign was computed before this entry existed, so validate must leave "sign" out when
		// it recomputes, or it could never match.
		attrs.put("sign", sign);
		assertTrue(encryptor.validate(attrs));
		assertFalse(new SimpleMD5Encryptor("other").validate(attrs));

		// Copies the map so attrs keeps its original values for the missing-sign check.
		Map<String, String> changed = new HashMap<String, String>(attrs);
		changed.put("a", "9");
		assertFalse(encryptor.validate(changed));
		attrs.remove("sign");
		assertFalse(encryptor.validate(attrs));
	}
}
