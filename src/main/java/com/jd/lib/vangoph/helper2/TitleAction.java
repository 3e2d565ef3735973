/*
 * Sets the title bar text from a posted title, falling back to the app name string when the title
 * is null or empty; without a title bar it does nothing.
 */
package com.jd.lib.vangoph.helper2;

import android.text.TextUtils;

import com.jd.lib.vangoph.R;
import com.jingdong.common.listui.Observable;

final class TitleAction implements Observable.Action<String> {
    final BasePinterestHelper presenter;

    TitleAction(BasePinterestHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(String title) {
        if (presenter.titleBar != null) {
            presenter.titleBar.setTitle(TextUtils.isEmpty(title) ? presenter.activity.getString(R.string.my_app_name) : title);
        }
    }
}
