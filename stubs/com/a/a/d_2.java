/* Stand-in for the view injector the app uses as com.a.a.d_2: fills each field marked @d(a = id). */
package com.a.a;

import android.app.Activity;

import java.lang.reflect.Field;

public class d_2 {
	public static void a(Activity activity) {
		for (Field field : activity.getClass().getDeclaredFields()) {
			com.a.a.f.a.d inject = field.getAnnotation(com.a.a.f.a.d.class);
			if (inject == null) {
				continue;
			}
			try {
				field.setAccessible(true);
				field.set(activity, activity.findViewById(inject.a()));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
