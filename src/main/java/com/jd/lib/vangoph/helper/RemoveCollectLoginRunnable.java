/*
 * Login-helper runnable that sends the quit-collection request with the view and interest read
 * from its parent listener.
 */
package com.jd.lib.vangoph.helper;

final class RemoveCollectLoginRunnable implements Runnable {
    final RemoveCollectClickListener parent;

    RemoveCollectLoginRunnable(RemoveCollectClickListener parent) {
        this.parent = parent;
    }

    public final void run() {
        PinActions.quitCollection(this.parent.view, this.parent.interest);
    }
}
