package com.jd.lib.vangoph.item;

import android.view.MotionEvent;
import android.view.View;

import com.jd.lib.vangoph.helper.PinTouchHandler;

/**
 * 卡片触摸交给当前页面的长按菜单
 */
final class PinTouchListener implements View.OnTouchListener {
    final PinItem item;
    final View card;

    PinTouchListener(PinItem item, View card) {
        this.item = item;
        this.card = card;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the press menu is open the list must not take the gesture away.
        if (PinTouchHandler.active) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return PinTouchHandler.dispatchTouch(card, event, item.data);
    }
}
