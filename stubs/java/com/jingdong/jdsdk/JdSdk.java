package com.jingdong.jdsdk;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the host SDK's holder of the application, set by the host init.
 */
public class JdSdk {
    private static final JdSdk instance = new JdSdk();
    private Application application;

    public static JdSdk getInstance() {
        return instance;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Context getApplicationContext() {
        return application.getApplicationContext();
    }
}
