/* Stand-in for the QQ SDK's token (see com.tencent.tauth.c). */
package com.tencent.connect.auth;

public class QQToken {
	public String accessToken, openId;
}
