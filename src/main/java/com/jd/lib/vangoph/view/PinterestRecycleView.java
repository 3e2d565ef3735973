package com.jd.lib.vangoph.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.helper2.BasePinterestHelper;
import com.jd.lib.vangoph.item.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新的瀑布流列表：头部、数据项和底部状态。下拉时由helper刷新，滑到底部时加载更多。
 */
public class PinterestRecycleView extends PullToRefreshBase<RecyclerView> {

    final PinterestAdapter adapter = new PinterestAdapter();
    private final List<RecyclerView.OnScrollListener> scrollListeners = new ArrayList<>();
    private int listTop;
    BasePinterestHelper helper;

    public PinterestRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().setAdapter(adapter);
        setMode(Mode.PULL_FROM_START);
        PinterestRefreshListener refreshListener = new PinterestRefreshListener(this);
        setOnRefreshListener(refreshListener);
        setOnPullEventListener(refreshListener);
        getRefreshableView().addOnScrollListener(new LoadMoreScrollListener(this));
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return (RecyclerView) LayoutInflater.from(context).inflate(R.layout.view_pinterest_layout, null);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return false;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return !getRefreshableView().canScrollVertically(-1);
    }

    public RecyclerView getRecyclerView() {
        return getRefreshableView();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        getRefreshableView().addItemDecoration(decoration);
    }

    /**
     * Two columns, staggered.
     */
    public void initDefaultLayoutManager() {
        getRefreshableView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    /**
     * The helper loads for this list; its footer closes the list.
     */
    public void setPinterestHelper(BasePinterestHelper helper) {
        this.helper = helper;
        adapter.footerType = adapter.fixedType(helper.getFooter());
        adapter.notifyDataSetChanged();
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        scrollListeners.add(listener);
        getRefreshableView().addOnScrollListener(listener);
    }

    /**
     * The list settles under the hidden pull header only after its first layouts: its scroll
     * listeners hear of that move as of a scroll by 0, since the list itself reports none.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int[] location = new int[2];
        getRefreshableView().getLocationInWindow(location);
        if (location[1] != listTop) {
            listTop = location[1];
            for (RecyclerView.OnScrollListener listener : scrollListeners) {
                listener.onScrolled(getRefreshableView(), 0, 0);
            }
        }
    }

    public void gotoTop() {
        getRefreshableView().scrollToPosition(0);
    }

    /**
     * The number of data items, headers and footer aside.
     */
    public int getTotalCount() {
        return adapter.items.size();
    }

    /**
     * With append false the new head view replaces the ones shown, so a reload does not repeat
     * its header.
     */
    public void addHeadView(View view, boolean append) {
        if (!append) {
            adapter.headerTypes.clear();
        }
        adapter.headerTypes.add(adapter.fixedType(view));
        adapter.notifyDataSetChanged();
    }

    public void setData(List<? extends ListItem> items) {
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.emptyType = 0;
        adapter.notifyDataSetChanged();
    }

    public void appendData(List<? extends ListItem> items) {
        int start = adapter.headerTypes.size() + adapter.items.size();
        adapter.items.addAll(items);
        adapter.notifyItemRangeInserted(start, items.size());
    }

    /**
     * Shown in place of the footer while the list has no data item.
     */
    public void showEmptyView(View emptyView) {
        adapter.emptyType = adapter.fixedType(emptyView);
        adapter.notifyDataSetChanged();
    }
}
