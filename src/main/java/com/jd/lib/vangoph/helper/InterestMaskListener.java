/*
 * Handles the subscribe-mark request. Like CollectListener, it ignores the reply body, sets the
 * interest's mask from the view's size (here with value 2) and redraws the view on the main thread
 * through InterestMaskTask. Errors only show a toast.
 */
package com.jd.lib.vangoph.helper;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.model.Interest;
import com.jingdong.jdsdk.network.toolbox.HttpError;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpResponse;
import com.jingdong.jdsdk.widget.ToastUtils;

/**
 * 订阅标识
 */
final class InterestMaskListener implements HttpGroup.OnAllListener {

    final View view;
    final Interest interest;

    InterestMaskListener(View view, Interest interest) {
        this.view = view;
        this.interest = interest;
    }

    @Override
    public void onStart() {

    }
    @Override
    public void onEnd(HttpResponse httpResponse) {
        // Without a view there is no size to use, so nothing is marked or posted.
        if(view != null) {
            interest.setMask(view.getWidth(), view.getHeight(), 2);
            new Handler(Looper.getMainLooper()).post(new InterestMaskTask(this));
        }
    }

    @Override
    public void onProgress(int max, int progress) {

    }

    @Override
    public void onError(HttpError httpError) {

        ToastUtils.shortToast(R.string.error_tips);
    }



}
