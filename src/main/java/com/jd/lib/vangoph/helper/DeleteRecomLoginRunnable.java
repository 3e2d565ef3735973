/*
 * Login-helper runnable that sends the hide-pin request with the view and interest taken from its
 * parent listener.
 */
package com.jd.lib.vangoph.helper;

final class DeleteRecomLoginRunnable implements Runnable {
    final DeleteRecomClickListener parent;

    DeleteRecomLoginRunnable(DeleteRecomClickListener parent) {
        this.parent = parent;
    }

    public final void run() {
        PinActions.hidePin(this.parent.view, this.parent.interest);
    }
}
