/*
 * Static entry point for EasyUI responses. rows, result and success delegate to a shared
 * EasyUIJsonConvert. The nested Messager, reached through msg, wraps title and text in alert or
 * tip message objects before handing them to the same converter. Every call reads the static
 * converter field, so replacing it changes all later output.
 */
package wk.java.mvc.view.easyui;

import java.util.Collection;

import wk.java.mvc.util.ResultSet;
import wk.java.mvc.view.easyui.messager.alert.AlertMessage;
import wk.java.mvc.view.easyui.messager.tip.TipMessage;

public class EasyUI {
    public static final Messager msg = new Messager();
    private static EasyUIJsonConvert jsonConvert = new EasyUIJsonConvert();

    /**
     * This instance method sets the static field, so it needs an EasyUI object to be called, and
     * the change applies to every caller.
     */
    public void setJsonConvert(EasyUIJsonConvert jsonConvert) {
        EasyUI.jsonConvert = jsonConvert;
    }

    public static EasyUIJsonConvert getJsonConvert() {
        return jsonConvert;
    }

    public static Object rows(ResultSet rs) {
        return jsonConvert.asResult(rs);
    }

    public static Object rows(Collection<?> collection) {
        return jsonConvert.rows(collection);
    }

    public static Object result(Object obj) {
        return jsonConvert.asResult(obj);
    }

    public static Object success() {
        return jsonConvert.statusOnly();
    }

    public static class Messager{
        /**
         * Outside code can only use the shared msg instance.
         */
        private Messager() {
        }

        public Object alert(String title, String msg) {
            // alert carries the warning icon, error the error icon and info the info icon. All of
            // them use the converter's default status.
            return jsonConvert.asMessage(new AlertMessage(title, msg, AlertMessage.ICON_WARNING));
        }
        public Object error(String title, String msg) {
            return jsonConvert.asMessage(new AlertMessage(title, msg, AlertMessage.ICON_ERROR));
        }
        public Object info(String title, String msg) {
            return jsonConvert.asMessage(new AlertMessage(title, msg, AlertMessage.ICON_INFO));
        }
        public Object show(String title, String msg) {
            return jsonConvert.asMessage(new TipMessage(title, msg));
        }
        public Object show(String title, String msg, int timeout) {
            return jsonConvert.asMessage(new TipMessage(title, msg, timeout));
        }
        public Object show(String title, String msg, String location) {
            return jsonConvert.asMessage(new TipMessage(title, msg, location));
        }
        public Object show(String title, String msg, String location, int timeout) {
            return jsonConvert.asMessage(new TipMessage(title, msg, location, timeout));
        }
    }
}
