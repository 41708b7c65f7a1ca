/*
 * Builds response maps for JSON output. Each map holds a status entry under statusField, plus at
 * most one payload under the message or result field. The field names and the default status can
 * be changed through setters. asResult(ResultSet) first wraps the total count and the list in a
 * Pagination.
 */
package wk.java.mvc.util.message;

import java.util.HashMap;
import java.util.Map;

import wk.java.mvc.util.Pagination;
import wk.java.mvc.util.ResultSet;

public class BaseJsonConvert implements JsonConvert {
    private String statusField = "statusCode";
    private String messageField = "message";
    private String resultField = "result";
    private int status = 200;

    public void setStatusField(String statusField) {
        this.statusField = statusField;
    }

    public void setMessageField(String messageField) {
        this.messageField = messageField;
    }

    public void setResultField(String resultField) {
        this.resultField = resultField;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessageField() {
        return messageField;
    }

    public String getResultField() {
        return resultField;
    }

    public String getStatusField() {
        return statusField;
    }

    @Override
    public Object asMessage(String message, int statusCode) {
        return createJsonObject(messageField, message, statusCode);
    }

    @Override
    public Object asResult(ResultSet resultSet) {
        Pagination p = new Pagination(resultSet.getTotalCount(), resultSet.getList());
        return createJsonObject(resultField, p);
    }

    @Override
    public Object asResult(Object result) {
        return createJsonObject(resultField, result);
    }

    /**
     * Uses the default status, which is 200 unless setStatus changed it.
     */
    protected Object createJsonObject(String field, Object obj) {
        return createJsonObject(field, obj, status);
    }

    protected Map<String, Object> createJsonObject(String field, Object obj, int statusCode) {
        // A new map is built on every call, so changes to one response do not reach another. If
        // field equals statusField, the payload overwrites the status code.
        HashMap<String, Object> json = new HashMap<>(3);
        json.put(statusField, statusCode);
        json.put(field, obj);
        return json;
    }

    @Override
    public Object asMessage(String message) {
        return createJsonObject(messageField, message, status);
    }

    @Override
    public Object statusOnly() {
        HashMap<String, Object> json = new HashMap<>(2);
        json.put(statusField, status);
        return json;
    }

    /**
     * The parameter shadows the field, so this writes the given code rather than the configured
     * default.
     */
    @Override
    public Object statusOnly(int status) {
        HashMap<String, Object> json = new HashMap<>(2);
        json.put(statusField, status);
        return json;
    }
}
