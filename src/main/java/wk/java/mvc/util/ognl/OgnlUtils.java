package wk.java.mvc.util.ognl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ognl.Ognl;
import ognl.OgnlException;

/**
 * OGNL 表达式求值工具
 */
public abstract class OgnlUtils {

    private static final ConcurrentHashMap<String, Object> expressions = new ConcurrentHashMap<String, Object>();
    private static boolean enableExpressionCache = true;

    /**
     * 计算 OGNL 表达式
     *
     * @param expression 表达式
     * @param context    上下文
     * @param root       根对象
     * @return 返回表达式的值
     * @throws OgnlException 表达式执行异常
     */
    public static Object getValue(String expression, Map<String, Object> context, Object root) throws OgnlException {
        return Ognl.getValue(compile(expression), context, root);
    }

    /**
     * 计算 OGNL 表达式，并把结果转为指定的类型
     *
     * @param expression 表达式
     * @param context    上下文
     * @param root       根对象
     * @param resultType 结果类型
     * @return 返回表达式的值
     * @throws OgnlException 表达式执行异常或类型转换异常
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(String expression, Map<String, Object> context, Object root, Class<T> resultType) throws OgnlException {
        return (T) Ognl.getValue(compile(expression), context, root, resultType);
    }

    /**
     * 计算 OGNL 表达式
     *
     * @param expression 表达式
     * @param root       根对象
     * @return 返回表达式的值
     * @throws OgnlException 表达式执行异常
     */
    public static Object getValue(String expression, Object root) throws OgnlException {
        return Ognl.getValue(compile(expression), root);
    }

    /**
     * 计算 OGNL 表达式，并把结果转为指定的类型
     *
     * @param expression 表达式
     * @param root       根对象
     * @param resultType 结果类型
     * @return 返回表达式的值
     * @throws OgnlException 表达式执行异常或类型转换异常
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(String expression, Object root, Class<T> resultType) throws OgnlException {
        return (T) Ognl.getValue(compile(expression), root, resultType);
    }

    private static Object compile(String expression) throws OgnlException {
        Object tree = null;
        if (enableExpressionCache) {
            tree = expressions.get(expression);
            if (tree == null) {
                tree = Ognl.parseExpression(expression);
                expressions.putIfAbsent(expression, tree);
            }
        } else {
            tree = Ognl.parseExpression(expression);
        }
        return tree;
    }

    /**
     * 是否启用表达式缓存
     *
     * @param enableExpressionCache 表达式缓存
     */
    public static void setEnableExpressionCache(boolean enableExpressionCache) {
        OgnlUtils.enableExpressionCache = enableExpressionCache;
        if (!enableExpressionCache) {
            expressions.clear();
        }
    }
}
