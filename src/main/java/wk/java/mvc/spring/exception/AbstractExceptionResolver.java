/*
 * Turns an exception into either a forward to a configured error page or a JSON message written
 * straight to the response. doResolveException picks the branch; onErrorWriteJson builds the
 * message from getExceptionMessage and statusCode through jsonConvert and writes it with
 * httpMessageConverter, while subclasses override logException and getExceptionMessage.
 */
package wk.java.mvc.spring.exception;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpOutputMessage;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.server.ServletServerHttpResponse;
import org.springframework.web.servlet.ModelAndView;

import wk.java.mvc.util.HttpServletRequestUtils;
import wk.java.mvc.util.message.JsonConvert;

/**
 * 处理异常的抽象类
 *
 */
public abstract class AbstractExceptionResolver<T extends Exception> extends ExceptionResolverTemplate<T> {
	private String errorViewLocation;
	private String defaultOutFormat;
	/**
	 * Passed into the JSON message only; this class never sets it as the HTTP response status.
	 */
	protected int statusCode;
	protected JsonConvert jsonConvert;
	private HttpMessageConverter<Object> httpMessageConverter;

	/**
	 * 异常后转向的页面
	 */
	public void setErrorViewLocation(String errorViewLocation) {
		this.errorViewLocation = errorViewLocation;
	}

	/**
	 * 默认的输出格式
	 */
	public void setDefaultOutFormat(String defaultOutFormat) {
		this.defaultOutFormat = defaultOutFormat;
	}

	/**
	 * 状态码
	 */
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * 设置 {@link JsonConvert}
	 */
	public void setJsonConvert(JsonConvert jsonConvert) {
		this.jsonConvert = jsonConvert;
	}

	/**
	 * 设置 {@link HttpMessageConverter}
	 * <p>
	 * 用于将消息对象转化为 json 写出
	 */
	public void setHttpMessageConverter(
			HttpMessageConverter<Object> httpMessageConverter) {
		this.httpMessageConverter = httpMessageConverter;

	}

	/**
	 * 处理异常
	 */
	@Override
	protected ModelAndView doResolveException(
			HttpServletRequest request, HttpServletResponse response,
			Object handler, T ex) {
		logException(ex);
		// A configured defaultOutFormat overrides the request: "view" in any case forwards to the
		// page, any other value writes JSON.
		if (this.defaultOutFormat != null) {
			if ("view".equalsIgnoreCase(this.defaultOutFormat))
				return onErrorForwardPage(request, response, handler, ex);
			else
				return onErrorWriteJson(request, response, handler, ex);
		}

		String errorFormat = HttpServletRequestUtils.getCleanStringParameter(
				request, "onError", null);
		// Otherwise the onError parameter decides, then the request type; e.g. an Ajax request
		// with no onError gets JSON, while a plain request gets the page if errorViewLocation is
		// set.
		if ("view".equalsIgnoreCase(errorFormat) && this.errorViewLocation != null)
			return onErrorForwardPage(request, response, handler, ex);
		else if ("json".equalsIgnoreCase(errorFormat))
			return onErrorWriteJson(request, response, handler, ex);
		else if (!isAjax(request) && this.errorViewLocation != null)
			return onErrorForwardPage(request, response, handler, ex);
		else
			return onErrorWriteJson(request, response, handler, ex);
	}

	/**
	 * 记录异常
	 */
	protected void logException(T ex) {
	}

	/**
	 * 当遇到错误时，跳转的页面
	 */
	protected ModelAndView onErrorForwardPage(HttpServletRequest request,
			HttpServletResponse response, Object handler, T ex) {
		return new ModelAndView(this.errorViewLocation);
	}

	/**
	 * 输出错误的json
	 */
	protected ModelAndView onErrorWriteJson(HttpServletRequest request,
			HttpServletResponse response, Object handler, T ex) {
		Object ajaxObject = getJsonObject(ex);
		writeJsonToResponse(response, ajaxObject);
		// An empty ModelAndView tells Spring the exception is handled and no view is rendered,
		// since the body is already written.
		return new ModelAndView();
	}

	/**
	 * 获取写出的消息对象
	 */
	protected Object getJsonObject(T ex) {
		// jsonConvert must be set before any JSON response is produced.
		return this.jsonConvert.asMessage(getExceptionMessage(ex),
				this.statusCode);
	}

	/**
	 * 获取异常的消息
	 */
	protected String getExceptionMessage(T ex) {
		return ex.getMessage();
	}

	protected boolean isAjax(HttpServletRequest request) {
		return HttpServletRequestUtils.isAjax(request);
	}

	private void writeJsonToResponse(HttpServletResponse response, Object json) {
		HttpOutputMessage outputMessage = new ServletServerHttpResponse(
				response);
		try {
			// A null content type lets the converter choose its default media type; an IOException
			// from write is dropped and the handled result is still returned.
			this.httpMessageConverter.write(json, null, outputMessage);
		} catch (IOException e) {
		}
	}
}
