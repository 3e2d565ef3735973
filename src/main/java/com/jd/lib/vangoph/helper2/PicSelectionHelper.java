/*
 * Runs a picture-crop search page by page. searchByCrop stores the pin, the crop top and the area,
 * then starts page 1. setShowMode only changes the mode used by later requests. loadMore adds
 * pages while the loader is idle and the footer is not already loading. The helper's own page
 * counter, not the loader's pager, picks the page that is sent.
 */
package com.jd.lib.vangoph.helper2;

import com.jd.lib.vangoph.view.PinterestRecycleView;
import com.jingdong.common.BaseActivity;

/**
 * 以图搜图helper：按裁切区域和“只看商品”模式搜索，分页
 */
public final class PicSelectionHelper extends BasePinterestHelper {
    private final PageLoader pageLoader = new PageLoader();
    private int pinId;
    private int cropTop;
    private int showMode;
    /**
     * Null until the first searchByCrop; before that, refresh and loadMore send nothing.
     */
    private double[] area;
    private int page = 1;

    public PicSelectionHelper(BaseActivity activity, PinterestRecycleView view) {
        super(activity, view);
    }

    /**
     * Searches the pin's picture within (x1, y1)-(x2, y2), fractions of the picture.
     */
    public void searchByCrop(int pinId, int cropTop, double x1, double y1, double x2, double y2) {
        this.pinId = pinId;
        this.cropTop = cropTop;
        this.area = new double[]{x1, y1, x2, y2};
        refresh(true);
    }

    /**
     * 1 shows goods only, 0 everything.
     */
    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    /**
     * Loads the first page again; with isRefresh it replaces the list.
     */
    public void refresh(boolean isRefresh) {
        if (area != null) {
            // Reset so that the next loadMore after a refresh asks for page 2.
            page = 1;
            pageLoader.loadCrop(activity, createObservable(), pinId, cropTop, showMode, area, page, isRefresh);
        }
    }

    @Override
    public void refresh() {
        refresh(true);
    }

    @Override
    public void loadMore() {
        if (area != null && !pageLoader.isLoading() && startLoadingMore()) {
            // The page is increased before sending: after page 1, the first loadMore sends 2 and
            // the next one 3.
            pageLoader.loadCrop(activity, createObservable(), pinId, cropTop, showMode, area, ++page, false);
        }
    }
}
