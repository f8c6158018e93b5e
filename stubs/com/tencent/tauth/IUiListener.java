/* Stand-in for the QQ SDK's listener (see com.tencent.tauth.Tencent). */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
