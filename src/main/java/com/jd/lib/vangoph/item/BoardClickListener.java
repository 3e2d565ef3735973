/*
 * Opens a board's detail by executing the jump carried in the board's data, using the tapped
 * view's context.
 */
package com.jd.lib.vangoph.item;

import android.view.View;

import com.jingdong.common.jump.JumpUtil;

/**
 * 点击专辑，打开专辑详情
 */
final class BoardClickListener implements View.OnClickListener {
    final BoardItem item;

    BoardClickListener(BoardItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        JumpUtil.execJump(v.getContext(), item.data.jump, -1);
    }
}
