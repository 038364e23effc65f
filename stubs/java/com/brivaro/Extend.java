/*
 * Stand-in for the channel SDK's extension functions: it supports none, and a callback gets
 * onFailed.
 */
package com.brivaro;

import android.app.Activity;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public boolean isFunctionSupported(int functionId) {
        return false;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionId, BaseCallBack callBack) {
        callBack.onFailed("function " + functionId + " not supported");
    }
}
