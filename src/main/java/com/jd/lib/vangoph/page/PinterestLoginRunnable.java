package com.jd.lib.vangoph.page;

/**
 * Runs the home feed's menu action chosen before login.
 */
final class PinterestLoginRunnable implements Runnable {

    final PinterestMenuListener listener;

    final int code;

    PinterestLoginRunnable(PinterestMenuListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public final void run() {
        listener.fragment.handleAction(code);
    }
}
