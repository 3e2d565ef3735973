/*
 * Drives the detail page's list. The "detail" payload from the helper's observable goes to
 * DetailFragment.showDetail, and every page of similar cards is fetched through fragment.loadPage.
 * reload and refresh both restart at page 1, while loadMore advances the shared page counter.
 */
package com.jd.lib.vangoph.page;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.vangoph.helper2.BasePinterestHelper;
import com.jd.lib.vangoph.view.PinterestRecycleView;
import com.jingdong.common.listui.Observable;

/**
 * 详情页列表helper：详情头部，相似卡片分页（由LoadPageRunnable交给DetailFragment加载）
 */
final class DetailPageCallback extends BasePinterestHelper implements Observable.Action<JDJSONObject> {

    final DetailFragment fragment;
    /**
     * Last page number requested. Only reload (back to 1) and loadMore (pre-incremented) change
     * it, so the first loadMore asks for page 2.
     */
    private int page = 1;

    DetailPageCallback(DetailFragment fragment, PinterestRecycleView view) {
        super(fragment.thisActivity, view);
        this.fragment = fragment;
    }

    @Override
    protected Observable createObservable() {
        // Adds a subscription for the "detail" key on top of the base observable, so call receives
        // the detail JSON.
        return super.createObservable().subscribe("detail", this);
    }

    @Override
    public void call(JDJSONObject pinDetail) {
        fragment.showDetail(pinDetail);
    }

    @Override
    public void reload() {
        page = 1;
        fragment.loadPage(page);
    }

    @Override
    public void refresh() {
        reload();
    }

    @Override
    public void loadMore() {
        // Skipped while the footer already shows LOADING; the page loads from a posted runnable.
        if (startLoadingMore()) {
            fragment.thisActivity.post(new LoadPageRunnable(this, ++page));
        }
    }
}
