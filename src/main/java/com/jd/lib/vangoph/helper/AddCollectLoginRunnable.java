/*
 * Login-helper runnable that sends the join-collection request using the activity, view and
 * interest read from its parent listener.
 */
package com.jd.lib.vangoph.helper;

final class AddCollectLoginRunnable implements Runnable {
    final AddCollectClickListener parent;

    AddCollectLoginRunnable(AddCollectClickListener parent) {
        this.parent = parent;
    }

    public final void run() {
        PinActions.joinCollection(this.parent.activity, this.parent.view, this.parent.interest);
    }
}
