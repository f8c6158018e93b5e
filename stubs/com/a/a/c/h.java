/* Stand-in for the HTTP library's response: field a holds the body (see com.a.a.a_2). */
package com.a.a.c;

public class h<T> {
	public T a;
}
