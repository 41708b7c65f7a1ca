package wk.java.mvc.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Properties;

/**
 * 属性文件工具
 */
public abstract class PropertiesUtils {

	/**
	 * 加载类路径下的 properties 文件
	 * @param filename
	 * @return
	 * @throws RuntimeException
	 */
	public static Properties loadClassPathProperties(String filename) throws RuntimeException {
		return loadClassPathProperties(filename, PropertiesUtils.class.getClassLoader());
	}
	
	/**
	 * 读取类路径下的 properties
	 * @param filename
	 * @param classLoader
	 * @return
	 * @throws RuntimeException
	 */
	public static Properties loadClassPathProperties(String filename, ClassLoader classLoader) throws RuntimeException {
		// Names are relative to the class loader root, e.g. "conf/app.properties".
		InputStream in = classLoader.getResourceAsStream(filename);
		if (in == null) {
			throw new RuntimeException("[classpath:" + filename + "] 无法找到指定文件");
		}
		try {
			Properties prop = new Properties();
			prop.load(in);

			return prop;
		} catch (IOException e) {
			throw new RuntimeException("读取 properties 异常", e);
		} finally {
			// A failure on close is ignored so it does not replace the loaded result or the
			// original exception.
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * 将属性写入类路径下的文件
	 * @param prop
	 * @param filename
	 */
	public static void storeClassPathProperties(Properties prop, String filename) {
		storeClassPathProperties(prop, filename, PropertiesUtils.class.getClassLoader());
	}
	
	
	/**
	 * 写入属性到类路径下的文件
	 * @param prop
	 * @param filename
	 * @param classLoader
	 */
	public static void storeClassPathProperties(Properties prop, String filename, ClassLoader classLoader) {
		URL url = classLoader.getResource(filename);
		if (url == null) {
			throw new RuntimeException("[classpath:" + filename + "] 无法找到指定文件");
		}
		
		OutputStream out = null;
		try {
			// The resource URL path is percent-encoded, e.g. a space as %20, and is decoded to get
			// a file path. This works only when the resource is a plain file.
			String pathname = URLDecoder.decode(url.getFile(), "UTF-8");
			out = new FileOutputStream(pathname);
			// The whole file is rewritten from prop. Earlier comments and key order are not kept.
			prop.store(out, "");
		} catch (Exception e) {
			throw new RuntimeException("写入 properties 异常", e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	/**
	 * 获取 Properties 的整型值<br>
	 * 如果值未配置，则抛出异常
	 * @param prop
	 * @param key
	 * @return
	 */
	public static int getIntProperty(Properties prop, String key) {
		String val = prop.getProperty(key);
		if (val == null) {
			throw new RuntimeException("properties value is null, key is [" + key + "]");
		}
		// A non-numeric value throws NumberFormatException, unlike the overload that takes a
		// default.
		return Integer.parseInt(val);
	}
	
	/**
	 * 获取 Properties 的整型值<br>
	 * 如果未找到值，或转换异常，则返回默认值
	 * @param prop
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static int getIntProperty(Properties prop, String key, int defaultValue) {
		String val = prop.getProperty(key);
		if (val == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(val);
		} catch (Exception e) {
			return defaultValue;
		}
	}
	
	/**
	 * 获取 Properties 的 Boolean 类型
	 * @param prop
	 * @param key
	 * @return
	 */
	public static boolean getBooleanProperty(Properties prop, String key) {
		String val = prop.getProperty(key);
		// A missing key, or any value other than "true" in any case, gives false.
		return Boolean.parseBoolean(val);
	}
	
	/**
	 * 获取 Properties 的 Boolean 类型
	 * @param prop
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static boolean getBooleanProperty(Properties prop, String key, boolean defaultValue) {
		String val = prop.getProperty(key);
		if (val == null) {
			return defaultValue;
		}
		// The default covers only a missing key. Any present value other than "true" gives false.
		return "true".equalsIgnoreCase(val);
	}
}
