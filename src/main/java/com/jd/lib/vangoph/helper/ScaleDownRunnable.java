/*
 * Shrinks the view by 4 px in each dimension through scale factors around the default center
 * pivot; width 200 gives scaleX 196 / 200 = 0.98.
 */
package com.jd.lib.vangoph.helper;

import android.view.View;

final class ScaleDownRunnable  implements Runnable{
    final View view;
    final float width;
    final float height;

    ScaleDownRunnable(View view, float width, float height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    public final void run() {
        this.view.setScaleX((this.width - 4.0F) / this.width);
        this.view.setScaleY((this.height - 4.0F) / this.height);
    }
}
