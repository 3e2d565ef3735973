/*
 * End callback that ignores the response, for requests whose result needs no handling.
 */
package com.jd.lib.vangoph.helper;

import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpResponse;

/**
 * 空的结束回调
 */
final class EmptyEndListener implements HttpGroup.OnEndListener {

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // empty
    }
}
