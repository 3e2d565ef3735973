package com.jd.lib.vangoph.helper2;

import com.jingdong.common.listui.Observable;
import com.jingdong.common.listui.ReqStatus;

/**
 * Whatever a request's listener posts ends that request; NOMORE also marks the last page.
 */
final class LoadEndAction implements Observable.Action<Object> {
    final PageLoader pageLoader;

    LoadEndAction(PageLoader pageLoader) {
        this.pageLoader = pageLoader;
    }

    @Override
    public void call(Object value) {
        pageLoader.loading = false;
        if (value == ReqStatus.NOMORE) {
            pageLoader.lastPage = true;
        }
    }
}
