/*
 * Callback contract whose success and failure take any untyped arguments.
 */
package com.brivaro;

public interface BaseCallBack {
    void onSuccess(Object... args);

    void onFailed(Object... args);
}
