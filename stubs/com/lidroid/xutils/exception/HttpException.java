/* Stand-in for xUtils 2's HTTP exception (see com.lidroid.xutils.HttpUtils). */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	public HttpException(Throwable cause) {
		super(cause);
	}
}
