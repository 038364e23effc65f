/*
 * Pairs one account's uid and token, both null until set. toString prints both as given, token
 * included.
 */
package com.brivaro.entity;

/**
 * The account that the SDK signed in.
 */
public class UserInfo {
    private String uid;
    private String token;

    public String getUID() {
        return uid;
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "UserInfo{uid=" + uid + ", token=" + token + "}";
    }
}
