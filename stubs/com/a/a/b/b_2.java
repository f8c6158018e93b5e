/* Stand-in for the HTTP library's exception (see com.a.a.a_2). */
package com.a.a.b;

public class b_2 extends Exception {
	public b_2(Throwable cause) {
		super(cause);
	}
}
