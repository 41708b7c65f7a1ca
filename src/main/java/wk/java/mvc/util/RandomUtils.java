/*
 * Builds a string of random decimal digits that never contains 4, drawing from one shared Random;
 * a digit count of zero gives an empty string.
 */
package wk.java.mvc.util;

import java.util.Random;

public abstract class RandomUtils {

	private static Random random = new Random();
	
	public static String random(int digit) {
		StringBuilder sb = new StringBuilder(digit);
		for (int i = 0; i < digit; i++) {
			sb.append(doRandom());
		}
		return sb.toString();
	}

	/**
	 * 随机一个数字（不含 4）
	 * @return
	 */
	private static int doRandom() {
		int num;
		do {
			// Each draw of 4 is retried, so the nine remaining digits stay equally likely.
			num = random.nextInt(10);
		} while(num == 4);
		return num;
	}
}
