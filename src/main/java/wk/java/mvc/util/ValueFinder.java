package wk.java.mvc.util;

/**
 * 值查找器
 */
public interface ValueFinder {
	
	/**
	 * 查找值
	 * @param key
	 * @param target
	 * @return
	 */
	Object findValue(final String key, final Object target);
	
	/**
	 * 查找值
	 * @param key
	 * @param target
	 * @param defaultVal
	 * @return
	 */
	Object findValue(final String key, final Object target, final Object defaultVal);
	
	/**
	 * 查找值<br>
	 * 进行泛型定义
	 * @param key
	 * @param target
	 * @param clazz
	 * @return
	 */
	<T> T findValue(final String key, final Object target, Class<T> clazz);
	
	/**
	 * 查找值<br>
	 * 进行泛型定义，并指定默认值
	 * @param key
	 * @param target
	 * @param clazz
	 * @param defaultVal
	 * @return
	 */
	<T> T findValue(final String key, final Object target, Class<T> clazz, T defaultVal);
}
