package com.jingdong.common.login;

/**
 * Stand-in for the host's sign-in state: signed out until LoginUserHelper signs in.
 */
public class LoginUserBase {
    static volatile boolean loggedIn;

    public static boolean hasLogin() {
        return loggedIn;
    }
}
