/*
 * Handles the reply to a subscribe request. A missing reply, or one without JSON, shows an error
 * toast. A usable JSON reply is turned into a tips message, a title and jump data, which
 * AddInterestTask shows through the activity's post.
 */
package com.jd.lib.vangoph.helper;

import android.view.View;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.model.Interest;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.entity.JumpEntity;
import com.jingdong.jdsdk.network.toolbox.HttpError;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpResponse;
import com.jingdong.jdsdk.widget.ToastUtils;

/**
 * 点击订阅按钮回调
 */
final class AddInterestListener implements HttpGroup.OnAllListener {

    final BaseActivity activity;
    final View view;
    final Interest interest;

    AddInterestListener(BaseActivity activity, View view, Interest interest) {
        this.activity = activity;
        this.view = view;
        this.interest = interest;
    }

    @Override
    public void onStart() {

    }
    @Override
    public void onEnd(HttpResponse httpResponse) {

        // The toast comes before the activity/view check, so a failed reply is reported even when
        // no activity was given.
        if (httpResponse == null || httpResponse.getFastJsonObject() == null) {
            ToastUtils.shortToast(R.string.error_tips);
            return;
        }
        if (activity == null || view == null) {
            return;
        }

        // Cleared only after both checks pass, so the error paths leave PinActions.enabled
        // untouched.
        PinActions.enabled = false;

        JDJSONObject result = httpResponse.getFastJsonObject();
        String jumpStr = result.optString("jump", "");
        JumpEntity jumpData = JDJSON.parseObject(jumpStr, JumpEntity.class);
        String title = result.optString("title");
        // A status of 1 picks add_ready; any other status picks add_success.
        String majorTips = activity.getString(result.optInt("status") == 1 ? R.string.add_ready : R.string.add_success);

        activity.post(new AddInterestTask(this, majorTips, title, jumpData));
    }

    @Override
    public void onProgress(int max, int progress) {

    }
    @Override
    public void onError(HttpError httpError) {

        ToastUtils.shortToast(R.string.error_tips);
    }

}
