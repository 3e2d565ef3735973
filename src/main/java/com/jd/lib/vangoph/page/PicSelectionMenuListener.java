/*
 * Handles pin menu and anchor clicks on the picture selection screen, and acts only when the
 * activity has a pinInterest. For a logged-in user a menu action runs at once. Otherwise it is
 * wrapped in MenuLoginRunnable and handed to the login helper. An anchor click adds the pin's
 * ratio, image and color to its jump and executes it.
 */
package com.jd.lib.vangoph.page;

import com.jd.lib.vangoph.view.PinterestTouchView;
import com.jingdong.common.jump.JumpUtil;
import com.jingdong.common.login.LoginUserBase;
import com.jingdong.common.login.LoginUserHelper;

final class PicSelectionMenuListener implements PinterestTouchView.PinMenuClickListener {

    final PicSelectionActivity activity;

    PicSelectionMenuListener(PicSelectionActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onMenuItemClick(int code) {
        if (activity.pinInterest != null) {
            if (LoginUserBase.hasLogin()) {
                activity.onMenuClick(code);
            } else {
                // When logged out, the code is captured so the same action can run from the login
                // runnable.
                LoginUserHelper.getInstance().executeLoginRunnable(activity.activity, new MenuLoginRunnable(this, code));
            }
        }
    }

    @Override
    public final void onAnchorViewClick() {
        // Both pinInterest and its jump must be non-null, or the click does nothing.
        if (activity.pinInterest != null && activity.pinInterest.jump != null) {
            activity.pinInterest.jump.addParam("ratio", String.valueOf(activity.pinInterest.getRatio()));
            activity.pinInterest.jump.addParam("image", activity.pinInterest.image);
            activity.pinInterest.jump.addParam("color", activity.pinInterest.color);
            JumpUtil.execJump(activity.activity, activity.pinInterest.jump, -1);
        }
    }
}
