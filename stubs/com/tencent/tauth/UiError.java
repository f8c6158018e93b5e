/* Stand-in for the QQ SDK's error (see com.tencent.tauth.Tencent). */
package com.tencent.tauth;

public class UiError {
}
