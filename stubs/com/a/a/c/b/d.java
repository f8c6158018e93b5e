/* Stand-in for the HTTP library's request method (see com.a.a.a_2). */
package com.a.a.c.b;

public enum d {
	POST
}
