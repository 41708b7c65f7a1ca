/*
 * Checks the project's Jackson mapper. Dates are written as yyyy-MM-dd HH:mm:ss, nulls become
 * empty strings, and reading accepts unquoted field names and ignores unknown properties.
 */
package wk.java.mvc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * JSON 对象转换器。
 */
public class JacksonObjectMapperTest {

	public static class Bean {
		public String name;
	}

	@Test
	public void writesDatesAndNullsReadsLeniently() throws Exception {
		JacksonObjectMapper mapper = new JacksonObjectMapper();
		// Compact output, so the expected string contains no whitespace.
		mapper.setPrettyPrint(false);
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("at", new Date(0));
		map.put("none", null);
		// The expected date is formatted in the default time zone, so the assertion holds wherever
		// the test runs.
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(0));
		assertEquals("{\"at\":\"" + date + "\",\"none\":\"\"}", mapper.writeValueAsString(map));

		assertEquals("tom", mapper.readValue("{name:\"tom\", unknown:1}", Bean.class).name);
	}
}
