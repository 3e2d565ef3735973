package com.jd.lib.vangoph.page;

import com.jd.lib.vangoph.view.PinterestTouchView;
import com.jingdong.common.jump.JumpUtil;
import com.jingdong.common.login.LoginUserBase;
import com.jingdong.common.login.LoginUserHelper;

/**
 * 详情页相似卡片的长按菜单
 */
final class DetailMenuListener implements PinterestTouchView.PinMenuClickListener {

    final DetailFragment fragment;

    DetailMenuListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMenuItemClick(int code) {
        // With no currentInterest the click is dropped. Logged out, the code runs after login.
        if (fragment.currentInterest != null) {
            if (LoginUserBase.hasLogin()) {
                fragment.handleAction(code);
            } else {
                LoginUserHelper.getInstance().executeLoginRunnable(fragment.thisActivity, new DetailLoginRunnable(this, code));
            }
        }
    }

    @Override
    public final void onAnchorViewClick() {
        if (fragment.currentInterest != null && fragment.currentInterest.jump != null) {
            fragment.currentInterest.jump.addParam("ratio", String.valueOf(fragment.currentInterest.getRatio()));
            fragment.currentInterest.jump.addParam("image", fragment.currentInterest.image);
            fragment.currentInterest.jump.addParam("color", fragment.currentInterest.color);
            JumpUtil.execJump(fragment.thisActivity, fragment.currentInterest.jump, -1);
        }
    }
}
