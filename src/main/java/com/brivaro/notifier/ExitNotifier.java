/*
 * Reports an exit request's result: success, or failure with message and trace.
 */
package com.brivaro.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
