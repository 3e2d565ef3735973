package com.jingdong.jdsdk.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jingdong.jdsdk.JdSdk;

/**
 * Stand-in for the host's toasts: a short toast, shown from the main thread whichever thread asks.
 */
public class ToastUtils {
    public static void shortToast(final int resId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(JdSdk.getInstance().getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
