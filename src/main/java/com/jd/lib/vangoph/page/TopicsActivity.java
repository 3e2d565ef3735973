/*
 * Shows every topic in a three-column staggered grid under a title bar whose back arrow finishes
 * the page. A TopicListPresenter is set as the list's helper and starts loading at once.
 * Pull-to-refresh and load-more on the list therefore go to that presenter too.
 */
package com.jd.lib.vangoph.page;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.helper.ActivityStackHelper;
import com.jd.lib.vangoph.helper2.TopicListPresenter;
import com.jd.lib.vangoph.view.PinterestRecycleView;
import com.jd.lib.vangoph.view.SpacesThreeItemDecoration;
import com.jingdong.common.listui.TitleView;

/**
 * 全部话题：三列网格
 */
public class TopicsActivity extends StackManagerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate registers this page with ActivityStackHelper before any view is built.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_pinterest_layout);

        TitleView titleView = findViewById(R.id.base_ui_title);
        titleView.setTitle(getString(R.string.more_topic));
        titleView.setTitleTextColor(Color.parseColor("#232326"));
        titleView.setLeftResource(R.drawable.back_arrow);
        titleView.setLeftOnClickListener(new TopicsCloseListener(this));
        ActivityStackHelper.addBackButton(titleView);

        PinterestRecycleView pinterestView = findViewById(R.id.pinterest);
        pinterestView.addItemDecoration(new SpacesThreeItemDecoration());
        // The layout manager is set on the inner RecyclerView directly, because
        // initDefaultLayoutManager would give two columns.
        pinterestView.getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        TopicListPresenter presenter = new TopicListPresenter(this, pinterestView);
        pinterestView.setPinterestHelper(presenter);
        presenter.reload();
    }
}
