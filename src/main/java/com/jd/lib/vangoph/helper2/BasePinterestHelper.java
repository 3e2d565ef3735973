package com.jd.lib.vangoph.helper2;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.view.FooterView;
import com.jd.lib.vangoph.view.PinterestRecycleView;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.listui.Observable;
import com.jingdong.common.listui.ReqStatus;
import com.jingdong.common.listui.TitleView;
import com.jingdong.jdsdk.utils.DPIUtil;

/**
 * 列表helper基类：列表、底部状态、标题栏，以及把每次请求的结果交给列表的observable
 */
public abstract class BasePinterestHelper {
    final BaseActivity activity;
    final PinterestRecycleView view;
    final FooterView footer;
    TitleView titleBar;
    Observable observable;
    boolean loading;

    protected BasePinterestHelper(BaseActivity activity, PinterestRecycleView view) {
        this.activity = activity;
        this.view = view;
        footer = new FooterView(activity);
        footer.setOnClickListener(new LoadMoreClickListener(this));
    }

    public FooterView getFooter() {
        return footer;
    }

    public void setTitleView(TitleView titleView) {
        this.titleBar = titleView;
    }

    /**
     * A new observable for each request, so a late answer cannot reach the next one's actions.
     */
    protected Observable createObservable() {
        observable = new Observable()
                .subscribe("refresh", new ListDataAction(this, false))
                .subscribe("loadMore", new ListDataAction(this, true))
                .subscribe("error", new StatusAction(this))
                .subscribe("showTip", new RefreshCompleteAction(this))
                .subscribe("showTitle", new TitleAction(this));
        return observable;
    }

    /**
     * 1 shows the empty view, anything else the error view; a tap on either loads again.
     */
    void showEmptyState(int type) {
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.parseColor("#848689"));
        text.setPadding(0, DPIUtil.dip2px(120), 0, DPIUtil.dip2px(120));
        text.setText(type == 1 ? R.string.list_empty : R.string.error_tips);
        FrameLayout emptyView = new FrameLayout(activity);
        emptyView.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        emptyView.setOnClickListener(new EmptyRetryClickListener(this));
        view.showEmptyView(emptyView);
    }

    /**
     * Puts the footer at LOADING for the next page; false while it is there already, so a page
     * is asked for once.
     */
    protected final boolean startLoadingMore() {
        if (footer.getStatus() == ReqStatus.LOADING) {
            return false;
        }
        footer.setStatus(ReqStatus.LOADING);
        return true;
    }

    /**
     * Subclasses override reload or loadFirstPage; reload falls back on refresh, loadFirstPage on
     * reload.
     */
    public void reload() {
        refresh();
    }

    public void loadFirstPage() {
        reload();
    }

    public abstract void refresh();

    public abstract void loadMore();
}
