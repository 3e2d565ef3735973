/*
 * Opens the more menu for a pin card. It passes the item's activity, the whole card view rather
 * than the tapped button, and the pin's data.
 */
package com.jd.lib.vangoph.item;

import android.view.View;

import com.jd.lib.vangoph.helper.PinActions;

/**
 * 卡片更多按钮，打开更多菜单
 */
final class PinMoreClickListener implements View.OnClickListener {
    final PinItem item;
    final View card;

    PinMoreClickListener(PinItem item, View card) {
        this.item = item;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        PinActions.showMoreMenu(item.activity, card, item.data);
    }
}
