/*
 * Reports a sign-in: the account on success, a cancellation, or failure details.
 */
package com.brivaro.notifier;

import com.brivaro.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo info);

    void onCancel();

    void onFailed(String message, String trace);
}
