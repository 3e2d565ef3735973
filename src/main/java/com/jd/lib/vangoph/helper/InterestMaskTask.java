/*
 * Main-thread step for InterestMaskListener: redraws its view with the interest's updated mask
 * through PinImageLoader.updateMask.
 */
package com.jd.lib.vangoph.helper;

/**
 * 订阅标识
 */
final class InterestMaskTask implements Runnable {

    final InterestMaskListener owner;

    InterestMaskTask(InterestMaskListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {

        PinImageLoader.updateMask(owner.view,owner.interest);
    }
}
