/*
 * Extends the base converter with EasyUI payloads. A plain collection becomes a Pagination whose
 * total is its size, and message objects go under the message field in place of strings.
 */
package wk.java.mvc.view.easyui;

import java.util.ArrayList;
import java.util.Collection;

import wk.java.mvc.util.Pagination;
import wk.java.mvc.util.message.BaseJsonConvert;
import wk.java.mvc.view.easyui.messager.Message;

public class EasyUIJsonConvert extends BaseJsonConvert {
    public Object rows(Collection<?> list) {
        Pagination p = new Pagination(list.size(), new ArrayList<Object>(list));
        return createJsonObject(getResultField(), p);
    }

    public Object asMessage(Message message) {
        return createJsonObject(getMessageField(), message);
    }

    public Object asMessage(Message message, int statusCode) {
        return createJsonObject(getMessageField(), message, statusCode);
    }
}
