/*
 * Touch listener that hands each event to the GestureDetector and returns whatever the detector
 * reports as handled.
 */
package com.jd.lib.vangoph.helper;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class TouchForwarder implements View.OnTouchListener {
    final GestureDetector detector;

    TouchForwarder(GestureDetector detector) {
        this.detector = detector;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        return this.detector.onTouchEvent(event);
    }
}
