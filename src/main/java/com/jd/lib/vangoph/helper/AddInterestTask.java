/*
 * Carries the message, title and jump data built by AddInterestListener. When run, it passes them
 * with the listener's activity and interest to PinActions.showCollectTips.
 */
package com.jd.lib.vangoph.helper;

import com.jingdong.common.entity.JumpEntity;

/**
 * 点击订阅按钮回调
 */
final class AddInterestTask implements Runnable {

    final AddInterestListener owner;
    final String message;
    final String title;
    final JumpEntity entity;

    AddInterestTask(AddInterestListener listener, String message, String title, JumpEntity entity) {
        this.owner = listener;
        this.message = message;
        this.title = title;
        this.entity = entity;
    }

    @Override
    public void run() {

        PinActions.showCollectTips(owner.activity, owner.interest, message, title, entity);
    }
}
