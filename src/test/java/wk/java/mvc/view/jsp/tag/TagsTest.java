/*
 * Tests the JSP tags on Spring mock pages. Tag values are expressions such as request.n that are
 * read from the request, session and application scopes. if, else-if and else tags, created
 * separately on the same page, work together so only one branch of a chain runs, and a nested if
 * must not change the outer chain's result. The iterator exposes each element and a status object
 * as page attributes. The date tag either formats a value or writes nothing, and the debug tag
 * dumps the scopes with HTML escaping.
 */
package wk.java.mvc.view.jsp.tag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import javax.servlet.jsp.tagext.Tag;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/**
 * JSP 标签与 OGNL 取值。
 */
public class TagsTest {

	/**
	 * Rebuilt before each test, so each test starts with an empty page and empty output.
	 */
	private MockHttpServletRequest request;
	private MockPageContext page;

	@BeforeEach
	public void setUp() {
		MockServletContext application = new MockServletContext();
		request = new MockHttpServletRequest(application);
		page = new MockPageContext(application, request, new MockHttpServletResponse());
	}

	/**
	 * Every tag needs the page before doStartTag, because the tests read scopes and output through
	 * it.
	 */
	private <T extends AbstractBodyTagSupport> T tag(T tag) {
		tag.setPageContext(page);
		return tag;
	}

	private String chain(int n) throws Exception {
		request.setAttribute("n", n);
		IfTag ifTag = tag(new IfTag());
		ifTag.setTest("request.n == 1");
		ElseIfTag elseIfTag = tag(new ElseIfTag());
		elseIfTag.setTest("request.n == 2");
		// Evaluated in order if, elseif, else. Only the first true branch includes its body and
		// the later ones skip, e.g. n=2 gives "elseif".
		String taken = (ifTag.doStartTag() == Tag.EVAL_BODY_INCLUDE ? "if" : "")
				+ (elseIfTag.doStartTag() == Tag.EVAL_BODY_INCLUDE ? "elseif" : "")
				+ (tag(new ElseTag()).doStartTag() == Tag.EVAL_BODY_INCLUDE ? "else" : "");
		// A second else right after the finished chain must skip its body.
		assertEquals(Tag.SKIP_BODY, tag(new ElseTag()).doStartTag());
		return taken;
	}

	@Test
	public void ifElseIfElsePickOneBranch() throws Exception {
		assertEquals("if", chain(1));
		assertEquals("elseif", chain(2));
		assertEquals("else", chain(3));

		// 主体中嵌套的 if 为 false，不影响外层的 else
		IfTag outer = tag(new IfTag());
		outer.setTest("true");
		IfTag inner = tag(new IfTag());
		inner.setTest("false");
		assertEquals(Tag.EVAL_BODY_INCLUDE, outer.doStartTag());
		assertEquals(Tag.SKIP_BODY, inner.doStartTag());
		// Tags are ended innermost first, as in a JSP page. The else that follows then sees the
		// outer true result.
		inner.doEndTag();
		outer.doEndTag();
		assertEquals(Tag.SKIP_BODY, tag(new ElseTag()).doStartTag());
	}

	private String iterate(Object value) throws Exception {
		request.setAttribute("roles", value);
		IteratorTag tag = tag(new IteratorTag());
		tag.setValue("request.roles");
		tag.setVar("role");
		tag.setStatus("s");
		StringBuilder body = new StringBuilder();
		int next = tag.doStartTag();
		// Acts as the container's body loop, calling doAfterBody while it asks for another pass.
		while (next == IteratorTag.EVAL_BODY_BUFFERED) {
			IteratorTag.IteratorStatus s = (IteratorTag.IteratorStatus) page.getAttribute("s");
			// Worked example: a, b, c give "a0F;b1;c2L;". The index starts at 0, first holds only
			// at 0 and last only for the final element.
			body.append(page.getAttribute("role")).append(s.getIndex()).append(s.isFirst() ? "F" : "")
				.append(s.isLast() ? "L" : "").append(";");
			next = tag.doAfterBody();
		}
		assertEquals(Tag.EVAL_PAGE, tag.doEndTag());
		// doEndTag removes the var attribute from the page.
		assertNull(page.getAttribute("role"));
		return body.toString();
	}

	@Test
	public void iteratorOffersEachElementWithStatus() throws Exception {
		assertEquals("a0F;b1;c2L;", iterate(Arrays.asList("a", "b", "c")));
		// Arrays are iterated too, including the primitive int[]. A single element is both first
		// and last.
		assertEquals("x0FL;", iterate(new String[] { "x" }));
		assertEquals("70F;81L;", iterate(new int[] { 7, 8 }));
		// An empty collection skips the body entirely, so nothing is appended.
		assertEquals("", iterate(Collections.emptyList()));
	}

	@Test
	public void dateFormatsOrWritesNothing() throws Exception {
		request.setAttribute("at", new Date(0));
		DateTag tag = tag(new DateTag());
		tag.setValue("request.missing");
		// A missing value skips and writes nothing. The exact output check below proves nothing
		// was written.
		assertEquals(Tag.SKIP_BODY, tag.doStartTag());
		tag.setValue("request.at");
		tag.setFormat("yyyy-MM-dd HH:mm");
		tag.setTimeZone("GMT+08:00");
		assertEquals(Tag.SKIP_BODY, tag.doStartTag());
		// Epoch 0 at GMT+08:00 is 08:00 on 1970-01-01. The whole output equals this, so the
		// missing value added nothing.
		assertEquals("1970-01-01 08:00", page.getContentAsString());
	}

	@Test
	public void debugListsScopesAndValuesResolve() throws Exception {
		request.setAttribute("x", "<b>");
		request.getSession().setAttribute("user", "tom");
		page.getServletContext().setAttribute("app", "demo");
		DebugTag debug = tag(new DebugTag());
		assertEquals(Tag.SKIP_BODY, debug.doStartTag());
		String out = page.getContentAsString();
		assertTrue(out.contains("<h3>Request Scrope</h3>"));
		// Values are HTML-escaped: "<b>" appears as &lt;b&gt;, and no raw "<b>" appears anywhere.
		assertTrue(out.contains("<td bgcolor=\"#CCCCCC\">&lt;b&gt;</td>"));
		assertTrue(out.contains(">tom<"));
		assertFalse(out.contains("<b>"));

		// findValue evaluates prefixed expressions and returns the raw, unescaped value.
		assertEquals("<b>", debug.findValue("request.x"));
		assertEquals("tom", debug.findValue("session.user"));
		assertEquals("demo", debug.findValue("application.app"));
		// An unprefixed name is still found in the session scope.
		assertEquals("tom", debug.findString("user"));
	}
}
