package com.jingdong.jdsdk.utils;

import android.content.res.Resources;

/**
 * Stand-in for the host's density helper, computed from the system display metrics.
 */
public class DPIUtil {
    public static int dip2px(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * A length given on a 720 px wide design, scaled to this screen's width.
     */
    public static int getWidthByDesignValue720(int designValue) {
        return designValue * getWidth() / 720;
    }
}
