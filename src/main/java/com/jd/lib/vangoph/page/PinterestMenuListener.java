/*
 * Handles pin menu and anchor clicks on the waterfall feed for the fragment's currentInterest.
 * Menu codes go to the fragment's handleAction, through PinterestLoginRunnable when the user is
 * logged out. An anchor click adds ratio, image and color to the interest's jump, executes it and
 * then reports a card click.
 */
package com.jd.lib.vangoph.page;

import com.jd.lib.vangoph.view.PinterestTouchView;
import com.jingdong.common.jump.JumpUtil;
import com.jingdong.common.login.LoginUserBase;
import com.jingdong.common.login.LoginUserHelper;
import com.jingdong.jdsdk.mta.JDMtaUtils;

final class PinterestMenuListener implements PinterestTouchView.PinMenuClickListener{

    final PinterestFragment fragment;

    PinterestMenuListener(PinterestFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onMenuItemClick(int code) {
        // With no currentInterest the click is dropped. Logged-out users get a login runnable that
        // carries the same code.
        if (fragment.currentInterest != null) {
            if (LoginUserBase.hasLogin()) {
                fragment.handleAction(code);
            } else {
                LoginUserHelper.getInstance().executeLoginRunnable(fragment.thisActivity, new PinterestLoginRunnable(this, code));
            }
        }
    }

    @Override
    public final void onAnchorViewClick() {
        // An anchor click needs both currentInterest and its jump. Otherwise nothing happens and
        // no click event is reported.
        if (fragment.currentInterest != null && fragment.currentInterest.jump != null) {
            fragment.currentInterest.jump.addParam("ratio", String.valueOf(fragment.currentInterest.getRatio()));
            fragment.currentInterest.jump.addParam("image", fragment.currentInterest.image);
            fragment.currentInterest.jump.addParam("color", fragment.currentInterest.color);
            JumpUtil.execJump(fragment.thisActivity, fragment.currentInterest.jump, -1);
            // The event id is the jump's pinId param followed by "_pPinDetail", so pinId 42 gives
            // "42_pPinDetail". It is read after execJump, from the same jump.
            JDMtaUtils.onClickWithPageId(fragment.thisActivity, "Waterfall_Card", "PinterestFragment", fragment.currentInterest.jump.getParamValue("pinId") + "_pPinDetail", "Waterfall_Main");
        }
    }
}
