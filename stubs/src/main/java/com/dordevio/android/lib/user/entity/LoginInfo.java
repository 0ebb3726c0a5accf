package com.dordevio.android.lib.user.entity;

/**
 * Stand-in for the maker's sign-in result: the session token.
 */
public class LoginInfo {
    private String token;

    public LoginInfo(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
