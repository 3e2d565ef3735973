/*
 * Task that opens the given view's menu when run, but only while PinTouchHandler's static
 * suspended flag is true.
 */
package com.jd.lib.vangoph.view;

import com.jd.lib.vangoph.helper.PinTouchHandler;

/**
 * 长按到时展开菜单，除非按下后列表已经滚动
 */
final class ShowMenuRunnable implements Runnable {
    final PinterestTouchView view;

    ShowMenuRunnable(PinterestTouchView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (PinTouchHandler.suspended) {
            view.showMenu();
        }
    }
}
