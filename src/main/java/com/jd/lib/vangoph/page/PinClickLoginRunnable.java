package com.jd.lib.vangoph.page;

/**
 * Runs the board page's menu action chosen before login.
 */
final class PinClickLoginRunnable implements Runnable {

    final PinClickListener listener;

    final int code;

    PinClickLoginRunnable(PinClickListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public final void run() {
        listener.handleAction(code);
    }
}
