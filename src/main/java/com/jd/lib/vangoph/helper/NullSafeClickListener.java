/*
 * Click listener wrapper that forwards each click to the wrapped listener and does nothing when
 * that listener is null.
 */
package com.jd.lib.vangoph.helper;

import android.view.View;

final class NullSafeClickListener implements View.OnClickListener {
    final View.OnClickListener listener;

    NullSafeClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public final void onClick(View view) {
        if (this.listener != null) {
            this.listener.onClick(view);
        }
    }
}
