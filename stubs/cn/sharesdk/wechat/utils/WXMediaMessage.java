/* Stand-in for the message WeChat hands to the app (see WechatHandlerActivity). */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
	public Object mediaObject;
}
