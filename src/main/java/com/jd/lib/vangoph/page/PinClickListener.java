/*
 * Handles the board detail page's press menu. A menu code runs at once when the user is logged in.
 * Otherwise it is wrapped in PinClickLoginRunnable and handed to the login helper, which runs it
 * after login. handleAction maps codes 1, 3 and 4 to the similar, collect and share actions on the
 * activity's pinInterest and cardView, and other codes do nothing. A tap on the card itself adds
 * ratio, image and color to the pin's jump and then opens that jump.
 */
package com.jd.lib.vangoph.page;

import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.helper.PinMenuActions;
import com.jd.lib.vangoph.view.PinterestTouchView;
import com.jingdong.common.jump.JumpUtil;
import com.jingdong.common.login.LoginUserBase;
import com.jingdong.common.login.LoginUserHelper;

/**
 * 专辑详情长按菜单
 */
final class PinClickListener implements PinterestTouchView.PinMenuClickListener {

    final CollectDetailActivity activity;

    PinClickListener(CollectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMenuItemClick(int code) {
        // With no pinInterest the click is dropped. Logged out, the code runs after login.
        if (activity.pinInterest != null) {
            if (LoginUserBase.hasLogin()) {
                handleAction(code);
            } else {
                LoginUserHelper.getInstance().executeLoginRunnable(activity, new PinClickLoginRunnable(this, code));
            }
        }
    }

    /**
     * Package-visible so PinClickLoginRunnable can replay the chosen code once login has finished.
     */
    void handleAction(int code) {
        switch (code) {
            case 1:
                PinMenuActions.showSimilar(activity, activity.findViewById(R.id.pinterest), activity.pinInterest);
                break;
            case 3:
                PinMenuActions.toggleCollect(activity.cardView, activity.pinInterest);
                break;
            case 4:
                PinMenuActions.share(activity, activity.cardView, activity.pinInterest);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAnchorViewClick() {
        if (activity.pinInterest != null && activity.pinInterest.jump != null) {
            // The parameters are added to the pin's own jump object in place, just before it is
            // executed.
            activity.pinInterest.jump.addParam("ratio", String.valueOf(activity.pinInterest.getRatio()));
            activity.pinInterest.jump.addParam("image", activity.pinInterest.image);
            activity.pinInterest.jump.addParam("color", activity.pinInterest.color);
            JumpUtil.execJump(activity, activity.pinInterest.jump, -1);
        }
    }
}
