package com.telrovik.SDK;

/**
 * Calls into the game's native (C++) code. SDKProxy calls these on the GL thread.
 */
public class JNIProxy {
    /**
     * @param info {"userid": .., "token": ..} of the signed-in account
     */
    public static native void LoginSuccess(String info, String extra);

    public static native void CancelLogin(String info, String extra);
}
