package com.jingdong.common;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the host app's page base: a FragmentActivity with the page id, main-thread posting
 * and the status-bar flags that this module's pages set.
 */
public class BaseActivity extends FragmentActivity {
    protected boolean statusBarTransparentEnable;
    protected boolean statusBarTintEnable;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String pageId;

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public BaseActivity getThisActivity() {
        return this;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void post(Runnable runnable, int delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
