/*
 * Stand-in for the game's native (C++) side under Robolectric: the JNIProxy calls that the game
 * receives are printed and kept in calls, in order.
 */
package com.telrovik.game;

import com.telrovik.SDK.JNIProxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(JNIProxy.class)
public class ShadowJNIProxy {
    public static final List<String> calls = new ArrayList<String>();

    @Implementation
    protected static void LoginSuccess(String info, String extra) {
        receive("LoginSuccess(" + info + ", " + extra + ")");
    }

    @Implementation
    protected static void CancelLogin(String info, String extra) {
        receive("CancelLogin(" + info + ", " + extra + ")");
    }

    private static void receive(String call) {
        System.out.println("game received " + call);
        calls.add(call);
    }
}
