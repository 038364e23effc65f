/*
 * Reports a sign-out's result: success, or failure with message and trace.
 */
package com.brivaro.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
