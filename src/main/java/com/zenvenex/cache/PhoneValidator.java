/*
 * True only for 11 digits that start with 1 and then 3–9, as in 13800000001; null gives false.
 */
package com.zenvenex.cache;

/**
 * 手机号码校验（中国大陆11位手机号）
 */
public class PhoneValidator {
	public static boolean isValid(String phone) {
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}
}
