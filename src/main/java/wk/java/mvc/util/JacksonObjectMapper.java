/*
 * A Jackson 1 mapper preconfigured to write dates as "yyyy-MM-dd HH:mm:ss" and to indent its
 * output. It reads leniently, ignoring unknown properties and accepting unquoted field names, and
 * writes null values as empty strings. The two public setters can be called after construction to
 * change the date pattern or the indentation.
 */
package wk.java.mvc.util;

import java.io.IOException;
import java.text.SimpleDateFormat;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonSerializer;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.map.SerializerProvider;

/**
 * Jackson 对象转换器
 */
public class JacksonObjectMapper extends ObjectMapper {

	public JacksonObjectMapper() {
		setDateFormatPattern("yyyy-MM-dd HH:mm:ss");
		setPrettyPrint(true);	// 设置输出格式化
		configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false); // 反序列化任何带有额外不可知请求包体时不报错
		configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true); // 允许非严格格式(未用引号包住名称)解析
		// With this serializer a null value and an empty string look the same in output; e.g. a
		// null name field is written as "name" : "".
		getSerializerProvider().setNullValueSerializer(new JsonSerializer<Object>() {
			@Override
			public void serialize(Object value, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException, JsonProcessingException {
				jsonGenerator.writeString("");
			}
		});	// 设置null为空字符串
	}
	
	/**
	 * 设置日期类型格式化模式
	 */
	public void setDateFormatPattern(String pattern) {
		// A new SimpleDateFormat is built on each call and replaces the mapper's current date
		// format.
		this.setDateFormat(new SimpleDateFormat(pattern));
	}
	
	/**
	 * 设置输出格式化
	 */
	public void setPrettyPrint(boolean prettyPrint) {
		configure(SerializationConfig.Feature.INDENT_OUTPUT, prettyPrint);
	}
	
}
