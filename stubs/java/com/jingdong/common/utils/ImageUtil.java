package com.jingdong.common.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jingdong.jdsdk.JdSdk;

/**
 * Stand-in for the host's layout inflation helper, inflating with the application context.
 */
public class ImageUtil {
    public static View inflate(int layoutId, ViewGroup root) {
        return LayoutInflater.from(JdSdk.getInstance().getApplicationContext()).inflate(layoutId, root);
    }
}
