/*
 * Stand-in for the channel SDK's sign-in service. login signs in the account given as the system
 * properties sdk.uid and sdk.token and fails when none is given; logout always succeeds. A role
 * report is normalized as the SDK's base library does, printed and kept in the public fields.
 */
package com.brivaro;

import android.app.Activity;

import com.brivaro.entity.GameRoleInfo;
import com.brivaro.entity.UserInfo;
import com.brivaro.utility.InfoUtils;

public class User {
    private static final User instance = new User();

    /** The last role reported and whether it was reported as created. */
    public GameRoleInfo roleInfo;
    public boolean isCreate;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        String uid = System.getProperty("sdk.uid");
        if (uid == null || uid.isEmpty()) {
            System.out.println("SDK login failed: no account given (sdk.uid)");
            Platform.getInstance().getLoginNotifier().onFailed("no account", "");
            return;
        }
        UserInfo info = new UserInfo();
        info.setUID(uid);
        info.setToken(System.getProperty("sdk.token", ""));
        System.out.println("SDK login " + info);
        Platform.getInstance().getLoginNotifier().onSuccess(info);
    }

    public void logout(Activity activity) {
        System.out.println("SDK logout");
        Platform.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        InfoUtils.normalizeRoleInfo(roleInfo);
        this.roleInfo = roleInfo;
        this.isCreate = isCreate;
        System.out.println("SDK role report (create=" + isCreate + ") " + roleInfo);
    }
}
