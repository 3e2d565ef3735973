/*
 * Runnable posted after a tap on the collect tips. It runs the owner's jump entity through
 * JumpUtil for the owner's activity, then logs a click event.
 */
package com.jd.lib.vangoph.helper;

import com.jingdong.common.jump.JumpUtil;
import com.jingdong.jdsdk.mta.JDMtaUtils;

final class DetailJumpRunnable implements Runnable {
    final GestureListener owner;

    DetailJumpRunnable(GestureListener owner) {
        this.owner = owner;
    }

    public final void run() {
        JumpUtil.execJump(this.owner.activity, this.owner.entity, -1);
        JDMtaUtils.onClickWithPageId(this.owner.activity, "WaterfallDetail_CollectWindow", "DetailFragment", "", "Waterfall_Detail");
    }
}
