/*
 * Builds the home feed: a two-column staggered list, a sticky topic bar, and a touch overlay that
 * draws the press menu. The list's TopicPresenter loads the topics for the topicId argument. While
 * resumed, the fragment is PinTouchHandler's callback, so pin touches arrive in onTouchEvent. On
 * ACTION_DOWN it records the pressed pin and card, and it forwards every event to the overlay.
 * Menu picks come back through PinterestMenuListener, directly or after login, to handleAction,
 * which acts on the pin and card saved at the last press.
 */
package com.jd.lib.vangoph.page;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.helper.PinMenuActions;
import com.jd.lib.vangoph.helper.PinTouchHandler;
import com.jd.lib.vangoph.helper2.TopicPresenter;
import com.jd.lib.vangoph.model.Interest;
import com.jd.lib.vangoph.view.PinterestRecycleView;
import com.jd.lib.vangoph.view.PinterestTouchView;
import com.jd.lib.vangoph.view.SpacesItemDecoration;
import com.jingdong.common.BaseFragment;
import com.jingdong.common.unification.statusbar.UnStatusBarTintUtil;
import com.jingdong.jdsdk.utils.DPIUtil;

/**
 * 瀑布流首页：话题条、瀑布流列表、吸顶话题栏和长按菜单
 */
public class PinterestFragment extends BaseFragment implements PinTouchHandler.TouchCallback {

    LinearLayout topicLinearLayout;
    /**
     * Replaced only on the next ACTION_DOWN, so handleAction, even when replayed after login, acts
     * on the most recently pressed pin and card.
     */
    Interest currentInterest;
    View cardView;
    PinterestRecycleView pinterestView;
    PinterestTouchView touchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.main_layout, container, false);
        // getArguments() is dereferenced directly, so the fragment's arguments must be set before
        // its view is created.
        String topicId = getArguments().getString("topicId");

        pinterestView = root.findViewById(R.id.pinterest);
        // The 6dp value is both the list's side padding and the spacing passed to the item
        // decoration.
        int padding = DPIUtil.dip2px(6);
        pinterestView.getRecyclerView().setPadding(padding, 0, padding, 0);
        SpacesItemDecoration decoration = new SpacesItemDecoration(padding);
        // Type 1 leaves the topic strip at position 0 without offsets.
        decoration.setType(1);
        pinterestView.addItemDecoration(decoration);
        // Two staggered columns give items StaggeredGridLayoutManager params, which the adapter
        // uses to make the topic strip and footer span both columns.
        pinterestView.initDefaultLayoutManager();
        TopicPresenter presenter = new TopicPresenter(thisActivity, pinterestView);
        // Setting the helper also registers the helper's footer as the list's tail view.
        pinterestView.setPinterestHelper(presenter);
        pinterestView.setOnScrollListener(new PinterestScrollListener(this));

        // The sticky bar shows the topic chips once the strip has scrolled away.
        topicLinearLayout = (LinearLayout) ((ViewGroup) root.findViewById(R.id.pinterest_topic)).getChildAt(0);
        presenter.setTopicContainer(topicLinearLayout);
        presenter.loadTopic(topicId, false);

        touchView = root.findViewById(R.id.pinterest_touch);
        // Type 1 selects the home row of tips in PinterestTouchView.TIPS.
        touchView.setMenuType(1);
        // The overlay subtracts this height from raw touch y, so it must match the offset used for
        // the card rectangle below.
        touchView.setStatusBarHeight(UnStatusBarTintUtil.getStatusBarHeight(thisActivity));
        touchView.setPinClickListener(new PinterestMenuListener(this));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers on every resume, so this page gets the pin touches back from another page.
        PinTouchHandler.setCallback(this);
    }

    @Override
    public boolean onTouchEvent(View pinView, MotionEvent event, Interest pinInterest) {
        if (touchView != null) {
            // ACTION_DOWN records the pin and the cut-out area; later events reuse them.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                PinTouchHandler.suspended = true;
                currentInterest = pinInterest;
                cardView = pinView.findViewById(R.id.card_content);
                if (cardView != null) {
                    int[] location = new int[2];
                    cardView.getLocationOnScreen(location);
                    int x = location[0];
                    // This matches the overlay's own frame. For example, a card at screen y 300
                    // with a 60px status bar is cut out at y 240.
                    int y = location[1] - UnStatusBarTintUtil.getStatusBarHeight(thisActivity);
                    touchView.setHollowRectF(new RectF(x, y, x + cardView.getWidth(), y + cardView.getHeight()));
                }
            }
            // Every event goes to the overlay, the down included, because the overlay starts its
            // long-press timer on ACTION_DOWN and needs the rest of the gesture to pick a button.
            touchView.dispatchTouchEvent(event);
            return true;
        }
        // Before onCreateView has run there is no overlay, so the touch is left unconsumed.
        return false;
    }

    @Override
    public void clear() {
        if (touchView != null) {
            touchView.hideMenu();
        }
    }

    /**
     * Runs a press menu code on the pressed pin: 1 similar, 3 collect, 4 share.
     */
    void handleAction(int code) {
        switch (code) {
            case 1:
                PinMenuActions.showSimilar(thisActivity, pinterestView, currentInterest);
                break;
            case 3:
                PinMenuActions.toggleCollect(cardView, currentInterest);
                break;
            case 4:
                PinMenuActions.share(thisActivity, cardView, currentInterest);
                break;
            default:
                break;
        }
    }
}
