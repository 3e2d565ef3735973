/*
 * Shows the pins of one collection board, whose id comes from the "boardId" intent extra and is 0
 * when absent. onCreate builds the title bar and the grid, hands both to a CollectDetailHelper and
 * then asks it to load the board. While resumed, this activity is the PinTouchHandler callback. A
 * press on a pin is forwarded to an overlay that frames the pressed card and shows a menu, and
 * clear hides that menu. dragPullRefresh scrolls the list to the top and starts a refresh.
 */
package com.jd.lib.vangoph.page;

import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.helper.ActivityStackHelper;
import com.jd.lib.vangoph.helper.PinTouchHandler;
import com.jd.lib.vangoph.helper2.CollectDetailHelper;
import com.jd.lib.vangoph.model.Interest;
import com.jd.lib.vangoph.view.PinterestRecycleView;
import com.jd.lib.vangoph.view.PinterestTouchView;
import com.jd.lib.vangoph.view.SpacesItemDecoration;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.listui.IDragPullRefresh;
import com.jingdong.common.listui.TitleView;
import com.jingdong.common.unification.statusbar.UnStatusBarTintUtil;
import com.jingdong.jdsdk.utils.DPIUtil;

public class CollectDetailActivity extends StackManagerActivity implements PinTouchHandler.TouchCallback, IDragPullRefresh {

    private TitleView titleView;
    private PinterestRecycleView pinterestView;
    private PinterestTouchView touchView;
    View cardView;
    Interest pinInterest;
    BaseActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("TurMyCollection_Detail");
        int boardId = getIntent().getIntExtra("boardId", 0);
        setContentView(R.layout.page_pinterest_layout);
        activity = this;

        titleView = findViewById(R.id.base_ui_title);
        titleView.setTitleTextColor(Color.parseColor("#232326"));
        titleView.setLeftResource(R.drawable.back_arrow);
        titleView.setLeftOnClickListener(new BackClickListener(this));
        ActivityStackHelper.addBackButton(titleView);


        pinterestView = findViewById(R.id.pinterest);
        int padding = DPIUtil.dip2px(6);
        pinterestView.getRecyclerView().setPadding(padding, 0, padding, 0);
        SpacesItemDecoration decoration = new SpacesItemDecoration(padding);
        pinterestView.addItemDecoration(decoration);
        pinterestView.initDefaultLayoutManager();
        CollectDetailHelper pinterestPresenter = new CollectDetailHelper(this, pinterestView);
        pinterestPresenter.setTitleView(titleView);
        pinterestView.setPinterestHelper(pinterestPresenter);
        pinterestView.setOnScrollListener(new ScrollListener(this));
        // Loading starts only after the helper has its title view and is attached to the list
        // view.
        pinterestPresenter.loadBoard(boardId);


        touchView = findViewById(R.id.pinterest_touch);
        touchView.setMenuType(3);
        // The overlay is given the status bar height. Card positions taken from
        // getLocationOnScreen are shifted by that same height in onTouchEvent.
        touchView.setStatusBarHeight(UnStatusBarTintUtil.getStatusBarHeight(getThisActivity()));
        touchView.setPinClickListener(new PinClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is set on every resume, not once in onCreate, because it is a static slot
        // that other pin pages also set in their onResume.
        PinTouchHandler.setCallback(this);
    }

    @Override
    public boolean onTouchEvent(View pinView, MotionEvent event, Interest pinInterest) {
        if (touchView != null) {
            // Only the down event records the pin and the card frame. Later events of the same
            // gesture reuse that state.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                PinTouchHandler.suspended = true;
                this.pinInterest = pinInterest;
                cardView = pinView.findViewById(R.id.card_content);
                if (cardView != null) {
                    int[] location = new int[2];
                    cardView.getLocationOnScreen(location);
                    int x = location[0];
                    // Screen y minus the status bar height. For example, a card at screen y 300
                    // with a 75px bar is framed at 225.
                    int y = location[1] - UnStatusBarTintUtil.getStatusBarHeight(getThisActivity());
                    RectF rectF = new RectF(x, y, x + cardView.getWidth(), y + cardView.getHeight());
                    touchView.setHollowRectF(rectF);
                }
            }
            touchView.dispatchTouchEvent(event);
            // Returning true consumes every event of the gesture. With no overlay, false leaves
            // the event to the caller.
            return true;
        }
        return false;
    }

    @Override
    public void clear() {
        if (touchView != null) {
            touchView.hideMenu();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void dragPullRefresh() {
        // Both calls are skipped when onCreate has not yet set the list view.
        if (pinterestView != null) {
            pinterestView.gotoTop();
            pinterestView.setRefreshing();
        }
    }
}
