/*
 * Shows the user's liked pins in a two-sided padded grid, under a title bar with a back button.
 * onCreate builds the list, turns pull-to-refresh off, attaches a CollectPinterestHelper and asks
 * it for the first page. The helper keeps the paging state, so later page requests continue from
 * what this first load set.
 */
package com.jd.lib.vangoph.page;

import android.graphics.Color;
import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.helper.ActivityStackHelper;
import com.jd.lib.vangoph.helper2.CollectPinterestHelper;
import com.jd.lib.vangoph.view.PinterestRecycleView;
import com.jd.lib.vangoph.view.SpacesItemDecoration;
import com.jingdong.common.listui.TitleView;
import com.jingdong.jdsdk.utils.DPIUtil;

/**
 * 我的喜欢
 */
public class MyLikeActivity extends StackManagerActivity {

    private TitleView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("TurMyCollection_Main");
        setContentView(R.layout.page_pinterest_layout);

        titleView = findViewById(R.id.base_ui_title);
        titleView.setTitle(getString(R.string.my_collect));
        titleView.setTitleTextColor(Color.parseColor("#232326"));
        titleView.setLeftResource(R.drawable.back_arrow);
        titleView.setLeftOnClickListener(new MyLikeCloseListener(this));
        ActivityStackHelper.addBackButton(titleView);


        PinterestRecycleView pinterestView = findViewById(R.id.pinterest);
        // The same 5dp value is used for the list's left and right padding and is also passed to
        // the item decoration.
        int padding = DPIUtil.dip2px(5);
        pinterestView.getRecyclerView().setPadding(padding, 0, padding, 0);
        pinterestView.addItemDecoration(new SpacesItemDecoration(padding));
        pinterestView.initDefaultLayoutManager();
        // With pulling disabled, a drag does not start a refresh, so this page loads only through
        // the helper.
        pinterestView.setMode(PullToRefreshBase.Mode.DISABLED);
        CollectPinterestHelper pinterestHelper = new CollectPinterestHelper(this, pinterestView);
        pinterestView.setPinterestHelper(pinterestHelper);
        // Requests page 1 without the refresh flag. The helper's loader then holds the page state
        // that its loadMore checks before fetching the next page.
        pinterestHelper.loadFirstPage();
    }
}
