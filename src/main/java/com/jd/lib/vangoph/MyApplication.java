/*
 * Application subclass: installs MultiDex when the base context attaches, then runs two library
 * initializers in onCreate.
 */
package com.jd.lib.vangoph;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.jingdong.common.auraSetting.AuraGlobalSetting;
import com.jingdong.corelib.CoreLibGateWay;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		AuraGlobalSetting.initJdMallBaseApplication(this);
        CoreLibGateWay.init(true);
	}
	
	@Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super has set the context and before onCreate.
        MultiDex.install(base);
    }
}
