package com.jd.lib.vangoph.page;

/**
 * Runnable that is posted to run later. holder.fragment is read when it runs, not when it is
 * built.
 */
final class LoadPageRunnable implements Runnable {

    final DetailPageCallback holder;

    final int position;

    LoadPageRunnable(DetailPageCallback holder, int position){
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void run() {
        holder.fragment.loadPage(position);
    }
}
