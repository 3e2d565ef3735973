/*
 * Main-thread step for CollectListener: redraws the listener's view with its interest's mask
 * through PinImageLoader.updateMask.
 */
package com.jd.lib.vangoph.helper;

/**
 * 收藏标识
 */
final class CollectRefreshTask implements Runnable {

    final CollectListener owner;

    CollectRefreshTask(CollectListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        PinImageLoader.updateMask(owner.view,owner.interest);
    }
}
