/* Stand-in for xUtils 2's request, here only its method (see com.lidroid.xutils.HttpUtils). */
package com.lidroid.xutils.http.client;

public class HttpRequest {
	public enum HttpMethod {
		/**
		 * Only POST; xUtils also has GET, PUT and DELETE.
		 */
		POST
	}
}
