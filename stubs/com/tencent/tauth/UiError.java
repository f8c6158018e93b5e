/* Stand-in for the QQ SDK's error (see com.tencent.tauth.c). */
package com.tencent.tauth;

public class UiError {
}
