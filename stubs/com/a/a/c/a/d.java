/*
 * Stand-in for the HTTP library's request callback (see com.a.a.a_2): a(h) on success,
 * a(b_2, String) on failure, both on the main thread.
 */
package com.a.a.c.a;

import com.a.a.b.b_2;
import com.a.a.c.h;

public abstract class d<T> {
	public abstract void a(h<T> response);

	public abstract void a(b_2 error, String msg);
}
