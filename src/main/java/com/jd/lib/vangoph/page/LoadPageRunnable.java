package com.jd.lib.vangoph.page;

/**
 * Runnable that is posted to run later. callback.fragment is read when it runs, not when it is
 * built.
 */
final class LoadPageRunnable implements Runnable {

    final DetailPageCallback callback;

    final int page;

    LoadPageRunnable(DetailPageCallback callback, int page){
        this.callback = callback;
        this.page = page;
    }

    @Override
    public final void run() {
        callback.fragment.loadPage(page);
    }
}
