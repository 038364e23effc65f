/*
 * Stand-in for the channel SDK's entry point (the real one is a sign-in and billing service that
 * is not rebuilt here): init succeeds at once, exit is confirmed at once, both through the
 * notifiers registered on Platform.
 */
package com.brivaro;

import android.app.Activity;

public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        System.out.println("SDK init " + productCode);
        Platform.getInstance().getInitNotifier().onSuccess();
    }

    public void exit(Activity activity) {
        System.out.println("SDK exit confirmed");
        Platform.getInstance().getExitNotifier().onSuccess();
    }
}
