/*
 * Handles the result of the collect request. On a reply it sets a mask on the interest sized to
 * the view, redraws the view on the main thread via CollectRefreshTask, and logs a collect-success
 * click event. On error it only shows a toast.
 */
package com.jd.lib.vangoph.helper;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.model.Interest;
import com.jingdong.jdsdk.JdSdk;
import com.jingdong.jdsdk.mta.JDMtaUtils;
import com.jingdong.jdsdk.network.toolbox.HttpError;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpResponse;
import com.jingdong.jdsdk.widget.ToastUtils;

/**
 * 收藏
 */
final class CollectListener implements HttpGroup.OnAllListener {

    final View view;
    final Interest interest;

    CollectListener(View view, Interest interest) {
        this.view = view;
        this.interest = interest;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // The reply body is never read; any end with a non-null view counts as success.
        if(view != null){
            interest.setMask(view.getWidth(),view.getHeight(),1);
            // Posted to the main looper because the view must be updated on the UI thread.
            new Handler(Looper.getMainLooper()).post(new CollectRefreshTask(this));
            JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplicationContext(), "WaterfallDetail_CollectSuccess", "DetailFragment", "", "Waterfall_Detail");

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
