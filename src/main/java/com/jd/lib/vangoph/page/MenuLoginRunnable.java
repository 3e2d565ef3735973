/*
 * Replays a menu click after login by passing the stored item code to the activity, reached
 * through the menu listener.
 */
package com.jd.lib.vangoph.page;

final class MenuLoginRunnable implements Runnable{

    final PicSelectionMenuListener menuListener;

    final int menuItem;

    MenuLoginRunnable(PicSelectionMenuListener menuListener,int menuItem){
        this.menuListener = menuListener;
        this.menuItem = menuItem;
    }

    @Override
    public final void run() {
        //登录成功后回调
        menuListener.activity.onMenuClick(menuItem);
    }
}
