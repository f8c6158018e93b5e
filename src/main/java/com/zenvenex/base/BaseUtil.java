/*
 * Base for utility classes; the protected constructor takes a Context but keeps nothing from it.
 */
package com.zenvenex.base;

import android.content.Context;

/**
 * 工具类的基类
 */
public class BaseUtil {
	protected BaseUtil(Context context) {
	}
}
