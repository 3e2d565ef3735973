package com.jingdong.common.auraSetting;

import android.app.Application;
import android.os.Build;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.jingdong.jdsdk.JdSdk;

/**
 * Stand-in for the host's bundle init: keeps the application for JdSdk and starts Fresco, the
 * image pipeline that the host's image utilities hand on to.
 */
public class AuraGlobalSetting {
    public static void initJdMallBaseApplication(Application application) {
        JdSdk.getInstance().setApplication(application);
        if ("robolectric".equals(Build.FINGERPRINT)) {
            // No native libraries under Robolectric: SoLoader must not look for them.
            SoLoader.setInTestMode();
        }
        Fresco.initialize(application);
    }
}
