/*
 * Checks the JSON shapes built for EasyUI. rows wraps a result set or a list into total and rows,
 * result and success wrap a payload under status 200, and msg builds alert or show messages. It
 * also runs the EasyUI exception resolvers against mock responses. Each must answer status 300
 * with an alert whose msg holds the resolved text, and the timeout resolver must return null for
 * other exceptions.
 */
package wk.java.mvc.view.easyui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.StaticMessageSource;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.validation.BindException;
import org.springframework.validation.FieldError;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import wk.java.mvc.security.authz.NoRoleException;
import wk.java.mvc.spring.exception.AbstractExceptionResolver;
import wk.java.mvc.util.MessageUtils;
import wk.java.mvc.util.ResultSet;
import wk.java.mvc.view.easyui.spring.exception.EasyUIApplicationExceptionResolver;
import wk.java.mvc.view.easyui.spring.exception.EasyUIBindExceptionResolver;
import wk.java.mvc.view.easyui.spring.exception.EasyUIGlobalExceptionResolver;
import wk.java.mvc.view.easyui.spring.exception.EasyUITimeoutExceptionResolver;

/**
 * EasyUI 的 JSON 。
 */
public class EasyUITest {

	/**
	 * Single quotes are allowed so the expected JSON can sit in Java strings without escaping.
	 */
	private final ObjectMapper mapper = new ObjectMapper().configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);

	private void assertJson(String expected, Object actual) throws Exception {
		// Compares trees, so key order and spacing do not matter but extra or missing keys do.
		assertEquals(mapper.readTree(expected), mapper.valueToTree(actual));
	}

	@Test
	public void jsonShapes() throws Exception {
		ResultSet rs = ResultSet.ResultSetImpl.newInstance(Arrays.asList("a", "b"));
		// total counts the elements, 2 for "a" and "b".
		assertJson("{'statusCode':200,'result':{'total':2,'rows':['a','b']}}", EasyUI.rows(rs));
		assertJson("{'statusCode':200,'result':{'total':1,'rows':['a']}}", EasyUI.rows(Arrays.asList("a")));
		assertJson("{'statusCode':200,'result':'a'}", EasyUI.result("a"));
		// The tree must match exactly, so success carries no result or message key.
		assertJson("{'statusCode':200}", EasyUI.success());
		// alert, error and info differ only in icon: warning, error and info.
		assertJson("{'statusCode':200,'message':{'type':'alert','options':{'title':'t','msg':'m','icon':'warning'}}}",
			EasyUI.msg.alert("t", "m"));
		assertJson("{'statusCode':200,'message':{'type':'alert','options':{'title':'t','msg':'m','icon':'error'}}}",
			EasyUI.msg.error("t", "m"));
		assertJson("{'statusCode':200,'message':{'type':'alert','options':{'title':'t','msg':'m','icon':'info'}}}",
			EasyUI.msg.info("t", "m"));
		// Without arguments, show uses timeout 4000 and a null location. The longer overload takes
		// location first, then timeout.
		assertJson("{'statusCode':200,'message':{'type':'show','options':{'title':'t','msg':'m','timeout':4000,'location':null}}}",
			EasyUI.msg.show("t", "m"));
		assertJson("{'statusCode':200,'message':{'type':'show','options':{'title':'t','msg':'m','timeout':10,'location':'center'}}}",
			EasyUI.msg.show("t", "m", "center", 10));
	}

	private JsonNode resolve(AbstractExceptionResolver<?> resolver, Exception ex) throws Exception {
		resolver.setHttpMessageConverter(new MappingJackson2HttpMessageConverter());
		resolver.setStatusCode(300);
		MockHttpServletResponse response = new MockHttpServletResponse();
		// Set before writing so the Chinese text is encoded and read back as UTF-8.
		response.setCharacterEncoding("UTF-8");
		resolver.resolveException(new MockHttpServletRequest(), response, null, ex);
		return mapper.readTree(response.getContentAsString());
	}

	@Test
	public void resolversAnswerAnAlert() throws Exception {
		StaticMessageSource messages = new StaticMessageSource();
		messages.addMessage(NoRoleException.class.getName(), Locale.getDefault(), "缺少角色：{0}");
		new MessageUtils().setMessageSource(messages);

		// With no setters called, the application resolver's alert uses title "错误" and icon error.
		assertEquals(mapper.readTree("{'statusCode':300,'message':{'type':'alert','options':{'title':'错误','msg':'缺少角色：1','icon':'error'}}}"),
			resolve(new EasyUIApplicationExceptionResolver(), new NoRoleException("1")));
		EasyUIGlobalExceptionResolver global = new EasyUIGlobalExceptionResolver();
		// These setters replace the title and icon in the alert options.
		global.setTitle("系统");
		global.setIcon("warning");
		JsonNode options = resolve(global, new IllegalStateException()).at("/message/options");
		assertEquals("系统异常，请稍后重试", options.get("msg").asText());
		assertEquals("系统", options.get("title").asText());
		assertEquals("warning", options.get("icon").asText());

		BindException bind = new BindException(new Object(), "form");
		bind.addError(new FieldError("form", "name", "x"));
		bind.addError(new FieldError("form", "age", "x"));
		// Only the field names are listed, without the "form" object name.
		assertEquals("参数错误：[name,age]", resolve(new EasyUIBindExceptionResolver(), bind).at("/message/options/msg").asText());
		assertNull(new EasyUITimeoutExceptionResolver().resolveException(new MockHttpServletRequest(),
			new MockHttpServletResponse(), null, new IllegalStateException()));
	}
}
