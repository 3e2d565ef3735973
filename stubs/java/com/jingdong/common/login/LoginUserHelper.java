package com.jingdong.common.login;

import android.app.Activity;

/**
 * Stand-in for the host's sign-in service: signs in at once, then runs the waiting action on the
 * main thread.
 */
public class LoginUserHelper {
    private static final LoginUserHelper instance = new LoginUserHelper();

    public static LoginUserHelper getInstance() {
        return instance;
    }

    public void executeLoginRunnable(Activity activity, Runnable runnable) {
        LoginUserBase.loggedIn = true;
        activity.runOnUiThread(runnable);
    }
}
