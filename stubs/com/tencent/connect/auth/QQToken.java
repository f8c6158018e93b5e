/* Stand-in for the QQ SDK's token (see com.tencent.tauth.Tencent). */
package com.tencent.connect.auth;

public class QQToken {
	public String accessToken, openId;
}
