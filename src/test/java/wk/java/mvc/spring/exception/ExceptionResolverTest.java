/*
 * Tests the exception resolvers, which turn an exception into either an error view or a JSON body
 * carrying statusCode and message. setUp puts messages into MessageUtils, keyed by exception class
 * name plus one plain key. json() gives a resolver a JSON converter and status 300. resolve()
 * reports either "view:name" or the message found in the written JSON. The tests cover how the
 * view-or-JSON choice depends on the request header, the onError parameter and the default format.
 * They also cover message lookup, placeholders and the fixed fallback text.
 */
package wk.java.mvc.spring.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Locale;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.StaticMessageSource;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.validation.BindException;
import org.springframework.validation.FieldError;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.ModelAndView;

import com.fasterxml.jackson.databind.ObjectMapper;

import wk.java.mvc.ApplicationException;
import wk.java.mvc.security.TimeoutException;
import wk.java.mvc.security.authz.NoRoleException;
import wk.java.mvc.security.captcha.IncorrectCaptchaException;
import wk.java.mvc.security.support.account.CannotUnlockAccountException;
import wk.java.mvc.util.MessageUtils;
import wk.java.mvc.util.message.BaseJsonConvert;

/**
 * 异常转为 JSON 或错误页面。
 */
public class ExceptionResolverTest {

	/**
	 * Rebuilt before each test. Entries are registered under Locale.getDefault(), so lookups in
	 * the default locale find them.
	 */
	private StaticMessageSource messages;

	@BeforeEach
	public void setUp() {
		messages = new StaticMessageSource();
		Locale locale = Locale.getDefault();
		messages.addMessage(IncorrectCaptchaException.class.getName(), locale, "验证码错误");
		messages.addMessage(NoRoleException.class.getName(), locale, "缺少角色：{0}");
		messages.addMessage(CannotUnlockAccountException.class.getName(), locale, "无法解锁");
		messages.addMessage("order.missing", locale, "订单不存在");
		messages.addMessage(Exception.class.getName(), locale, "系统忙");
		// The new MessageUtils instance is thrown away, yet the resolvers see the messages, so the
		// setter must change shared state. messages() replaces that state partway through.
		new MessageUtils().setMessageSource(messages);
	}

	private <T extends AbstractExceptionResolver<?>> T json(T resolver) {
		resolver.setJsonConvert(new BaseJsonConvert());
		resolver.setHttpMessageConverter(new MappingJackson2HttpMessageConverter());
		// This status is written into the JSON statusCode field, which resolve() checks.
		resolver.setStatusCode(300);
		return resolver;
	}

	/**
	 * 返回 "view:视图名" 或写出的 JSON 中的消息
	 */
	private String resolve(HandlerExceptionResolver resolver, MockHttpServletRequest request, Exception ex)
			throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		ModelAndView mav = resolver.resolveException(request, response, null, ex);
		// A view name means the resolver chose the error page. Otherwise it wrote JSON and
		// returned an empty model.
		if (mav.getViewName() != null) {
			return "view:" + mav.getViewName();
		}
		assertEquals("{}", mav.getModel().toString());
		// Sets UTF-8 before reading so the Chinese messages decode correctly from the response
		// bytes.
		response.setCharacterEncoding("UTF-8");
		ObjectMapper mapper = new ObjectMapper();
		assertEquals(300, mapper.readTree(response.getContentAsString()).get("statusCode").asInt());
		return mapper.readTree(response.getContentAsString()).get("message").asText();
	}

	@Test
	public void viewOrJson() throws Exception {
		ApplicationExceptionResolver resolver = json(new ApplicationExceptionResolver());
		IncorrectCaptchaException ex = new IncorrectCaptchaException();
		MockHttpServletRequest browser = new MockHttpServletRequest();
		MockHttpServletRequest ajax = new MockHttpServletRequest();
		ajax.addHeader("X-Requested-With", "XMLHttpRequest");
		// With no error view configured, even a plain browser request gets JSON.
		assertEquals("验证码错误", resolve(resolver, browser, ex));

		resolver.setErrorViewLocation("error");
		// Once an error view exists, a browser request gets the view, while the request with
		// X-Requested-With: XMLHttpRequest still gets JSON.
		assertEquals("view:error", resolve(resolver, browser, ex));
		assertEquals("验证码错误", resolve(resolver, ajax, ex));
		// The onError parameter overrides the header in both directions.
		ajax.addParameter("onError", "view");
		assertEquals("view:error", resolve(resolver, ajax, ex));
		browser.addParameter("onError", "json");
		assertEquals("验证码错误", resolve(resolver, browser, ex));

		// A default format wins over the header and onError: browser still carries onError=json
		// but gets the view, and ajax with onError=view gets JSON.
		resolver.setDefaultOutFormat("view");
		assertEquals("view:error", resolve(resolver, browser, ex));
		resolver.setDefaultOutFormat("json");
		assertEquals("验证码错误", resolve(resolver, ajax, ex));
	}

	@Test
	public void messages() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		ApplicationExceptionResolver application = json(new ApplicationExceptionResolver());
		// i18n{key} is replaced by that key's message alone, and the surrounding "见" is dropped.
		assertEquals("订单不存在", resolve(application, request, new ApplicationException("见 i18n{order.missing}")));
		// The argument "1" fills the {0} placeholder.
		assertEquals("缺少角色：1", resolve(application, request, new NoRoleException("1")));
		assertEquals("无法解锁", resolve(application, request, new CannotUnlockAccountException()));
		// An unknown key, or no message at all, falls back to the fixed text "系统异常，请稍后重试" (system
		// error, please retry later).
		assertEquals("系统异常，请稍后重试", resolve(application, request, new ApplicationException("i18n{none}")));
		assertEquals("系统异常，请稍后重试", resolve(application, request, new ApplicationException()));

		// IllegalStateException has no entry of its own, so the global resolver uses the message
		// registered for Exception.
		GlobalExceptionResolver global = json(new GlobalExceptionResolver());
		assertEquals("验证码错误", resolve(global, request, new IncorrectCaptchaException()));
		assertEquals("系统忙", resolve(global, request, new IllegalStateException()));
		// An empty source removes the Exception entry too, so only the fixed fallback text is
		// left.
		new MessageUtils().setMessageSource(new StaticMessageSource());
		assertEquals("系统异常，请稍后重试", resolve(global, request, new IllegalStateException()));

		BindException bind = new BindException(new Object(), "form");
		// The global error from reject does not appear in the message. The object name comes
		// first, then each field name: [form,name,age].
		bind.reject("x");
		bind.addError(new FieldError("form", "name", "x"));
		bind.addError(new FieldError("form", "age", "x"));
		assertEquals("参数错误：[form,name,age]", resolve(json(new BindExceptionResolver()), request, bind));

		TimeoutExceptionResolver timeout = json(new TimeoutExceptionResolver());
		// Returning null tells Spring this resolver did not handle the exception, so the next
		// resolver can try it.
		assertNull(timeout.resolveException(request, new MockHttpServletResponse(), null, new IllegalStateException()));
		// No message is registered for "security.timeout", so the key itself is the message and
		// the "tip" text is not used.
		assertEquals("security.timeout", resolve(timeout, request, new TimeoutException("tip")));
	}
}
