package com.jd.lib.vangoph.page;

/**
 * Runs the detail page's menu action chosen before login.
 */
final class DetailLoginRunnable implements Runnable {

    final DetailMenuListener listener;

    final int code;

    DetailLoginRunnable(DetailMenuListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public final void run() {
        listener.fragment.handleAction(code);
    }
}
