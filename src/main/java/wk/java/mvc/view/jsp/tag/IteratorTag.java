package wk.java.mvc.view.jsp.tag;

import java.util.Iterator;

import javax.servlet.jsp.JspException;

/**
 * A simple iterator tag.
 *
 */
public class IteratorTag extends AbstractBodyTagSupport {

	private String value;
	private Iterator<?> it;
	private IteratorStatus status;
	private String var;
	private String statusAttr;
	
	private static final long serialVersionUID = 4422010967920877609L;

	@Override
	public int doEndTag() throws JspException {
		pageContext.removeAttribute(var);
		if(status != null) {
			pageContext.removeAttribute(statusAttr);
		}
		it =null;
		return EVAL_PAGE;
	}

	@Override
	public int doStartTag() throws JspException {
		it = findIterator(value);
		// A null or empty iterator skips the body entirely.
		if(it !=null && it.hasNext()) {
			// Status is published only under a name distinct from var, since offer() would
			// otherwise overwrite it with each element.
			if(statusAttr != null && !statusAttr.equals(var)) {
				pushStatus();
			}
			offer();
			return EVAL_BODY_BUFFERED;
		}
		return SKIP_BODY;
	}

	@Override
	public int doAfterBody() throws JspException {
		if(it.hasNext()) {
			offer();
			return EVAL_BODY_BUFFERED;
		}
		if(bodyContent != null ) {
			try {
				// The buffered body grows across iterations and is flushed once, after the last
				// element.
				bodyContent.writeOut(bodyContent.getEnclosingWriter());
			} catch (Exception e) {
				throw new JspException(e);
			}
		}
		return SKIP_BODY;
	}

	private void pushStatus() {
		status = new IteratorStatus();
		pageContext.setAttribute(statusAttr, status);
	}
	
	private Object offer() {
		Object target = it.next();
		if(status != null) {
			status.next();
			// Checked after next(), so it is true while the final element is current.
			status.setLast(!it.hasNext());
		}
		pageContext.setAttribute(var, target);
		return target;
	}
	
	/**
	 * The value the iterator is looked up from.
	 * @param value 
	 */
	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * Name of the page attribute holding the current element.
	 * @param var
	 */
	public void setVar(String var) {
		this.var = var;
	}
	
	/**
	 * Name of the page attribute holding the loop status.
	 * @param status
	 */
	public void setStatus(String status) {
		this.statusAttr = status;
	}

	//Loop status readable from the page; only the tag advances it.
	public class IteratorStatus {
		/**
		 * Starts at -1 so the first next() makes it 0; the first element then counts as first and
		 * even.
		 */
		private int index = -1;
		private boolean last;

		public boolean isEven() {
			if( (index & 0x1) == 0 ) {
				return true;
			}
			return false;
		}
	
		public boolean isOdd() {
			return !isEven();
		}
		
		public boolean isFirst() {
			if(index<=0) {
				return true;
			}
			return false;
		}
		
		public boolean isLast() {
			return last;
		}

		private void setLast(boolean b) {
			last = b;
		}

		private void next() {
			this.index++;
		}
		
		public int getIndex() {
			return index;
		}
	}
}
