/*
 * Drives the pin list of one board. loadBoard remembers the board id and asks for page 1 as a
 * refresh, and reload and refresh both repeat that for the stored id. loadMore asks for the
 * pager's next page. Each request gets a fresh observable from createObservable, so its answer
 * reaches this helper's list actions.
 */
package com.jd.lib.vangoph.helper2;

import com.jd.lib.vangoph.view.PinterestRecycleView;
import com.jingdong.common.BaseActivity;

/**
 * 专辑详情helper：专辑的标题和卡片，分页与刷新
 */
public final class CollectDetailHelper extends BasePinterestHelper {
    private final PageLoader pageLoader = new PageLoader();
    /**
     * Stays 0 until loadBoard first runs, so a reload before that asks for board 0.
     */
    private int boardId;

    public CollectDetailHelper(BaseActivity activity, PinterestRecycleView view) {
        super(activity, view);
    }

    public void loadBoard(int boardId) {
        this.boardId = boardId;
        pageLoader.loadBoard(activity, createObservable(), boardId, 1, true);
    }

    @Override
    public void reload() {
        loadBoard(boardId);
    }

    @Override
    public void refresh() {
        loadBoard(boardId);
    }

    @Override
    public void loadMore() {
        // As BoardPresenter: skipped while a load runs or the footer already shows LOADING.
        if (!pageLoader.isLoading() && startLoadingMore()) {
            pageLoader.loadBoard(activity, createObservable(), boardId, pageLoader.getPager().getNextPage(), false);
        }
    }
}
