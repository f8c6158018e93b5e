/*
 * Declares a single-method callback that hands back one untyped result.
 */
package com.zenvenex.register.callback;

public interface ResultCallback {
    void onResult(Object result);
}
