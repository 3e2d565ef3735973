/*
 * Overlay fed with a page's forwarded touches. ACTION_DOWN posts ShowMenuRunnable after the
 * long-press timeout, and moving beyond the touch slop first cancels it. showMenu fans three
 * buttons out from the press point. While the menu is shown, moves select the button under the
 * finger. ACTION_UP fires onMenuItemClick with that button's code. It fires onAnchorViewClick
 * instead when the finger is released over the cut-out card, or on a tap when no menu was shown.
 * showMenu and hideMenu keep PinTouchHandler.active equal to menuShown.
 */
package com.jd.lib.vangoph.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.helper.PinTouchHandler;
import com.jingdong.jdsdk.utils.DPIUtil;

/**
 * 长按卡片的菜单层：除卡片外变暗，在按下点周围展开菜单按钮，手指移到按钮上时放大并显示提示，
 * 松手时执行该按钮；在卡片上松手或轻点卡片时打开卡片。触摸由页面转发，坐标为状态栏以下的屏幕坐标。
 */
public class PinterestTouchView extends FrameLayout {

    /**
     * Menu codes and tips of each menu type: 1 home, 2 crop page, 3 board page.
     */
    static final int[] CODES = {1, 3, 4};
    /**
     * Rows follow menu type minus 1 and columns follow CODES; only type 3 offers removing from the
     * collection instead of adding.
     */
    static final int[][] TIPS = {
            {R.string.find_similar, R.string.add_collect, R.string.share},
            {R.string.find_similar, R.string.add_collect, R.string.share},
            {R.string.find_similar, R.string.del_collect, R.string.share}};

    /**
     * Button diameter and fan radius in pixels; childMaxScale sets both how much the selected
     * button grows and how far its hit circle reaches.
     */
    final int childSize;
    final int childRadius;
    final float childMaxScale;
    final HollowLayerView layerView;
    final TextView tipsView;
    final TextView[] menuViews = new TextView[CODES.length];
    /**
     * Button centers in this view's frame, written by showMenu and read by findMenuItem and
     * select.
     */
    final float[][] centers = new float[CODES.length][2];
    private final int touchSlop;
    private final ShowMenuRunnable showMenuRunnable = new ShowMenuRunnable(this);
    private int menuType = 1;
    private int statusBarHeight;
    private PinMenuClickListener pinClickListener;
    private RectF hollowRectF;
    /**
     * The press point, already shifted up by the status bar height, which serves as the fan's
     * origin.
     */
    float downX;
    float downY;
    boolean menuShown;
    private boolean moved;
    /**
     * -1 means that no button is selected.
     */
    private int selected = -1;

    public PinterestTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PinterestView);
        childSize = array.getDimensionPixelSize(R.styleable.PinterestView_child_size, DPIUtil.dip2px(48));
        childRadius = array.getDimensionPixelSize(R.styleable.PinterestView_child_radius, DPIUtil.dip2px(80));
        childMaxScale = array.getFloat(R.styleable.PinterestView_child_max_scale, 1.3f);
        int tipsColor = array.getColor(R.styleable.PinterestView_tips_color, Color.WHITE);
        int tipsBackground = array.getResourceId(R.styleable.PinterestView_tips_background, 0);
        int tipsSize = array.getDimensionPixelSize(R.styleable.PinterestView_tips_size, DPIUtil.dip2px(12));
        array.recycle();
        // Moves that stay within this distance of the press point still count as holding still.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        layerView = new HollowLayerView(context);
        addView(layerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < menuViews.length; i++) {
            TextView menuView = new TextView(context);
            menuView.setGravity(Gravity.CENTER);
            menuView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            menuView.setBackgroundResource(R.drawable.shape_child_item);
            menuViews[i] = menuView;
            addView(menuView, new LayoutParams(childSize, childSize));
        }
        tipsView = new TextView(context);
        tipsView.setTextColor(tipsColor);
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipsSize);
        tipsView.setPadding(DPIUtil.dip2px(8), DPIUtil.dip2px(4), DPIUtil.dip2px(8), DPIUtil.dip2px(4));
        if (tipsBackground != 0) {
            tipsView.setBackgroundResource(tipsBackground);
        }
        addView(tipsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Sets the home tips by default; pages may change them with setMenuType.
        setMenuType(1);
        setVisibility(GONE);
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
        for (int i = 0; i < menuViews.length; i++) {
            // menuType must be 1 to 3, or the row lookup throws ArrayIndexOutOfBoundsException.
            menuViews[i].setText(TIPS[menuType - 1][i]);
        }
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setPinClickListener(PinMenuClickListener pinClickListener) {
        this.pinClickListener = pinClickListener;
    }

    /**
     * The pressed card, in this view's coordinates: it stays clear of the dimming.
     */
    public void setHollowRectF(RectF rectF) {
        hollowRectF = rectF;
        layerView.setHollowRectF(rectF);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Takes every touch away from the child buttons, because buttons are picked by hit testing
        // in onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getRawX();
        // Raw screen y minus the status bar puts the touch in the same frame as the card rectangle
        // given to setHollowRectF.
        float y = event.getRawY() - statusBarHeight;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                // Drops any timer left from an earlier press before starting a new one.
                removeCallbacks(showMenuRunnable);
                postDelayed(showMenuRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                if (menuShown) {
                    select(findMenuItem(x, y));
                } else if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    moved = true;
                    removeCallbacks(showMenuRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(showMenuRunnable);
                int item = menuShown ? findMenuItem(x, y) : -1;
                // With the menu up, a release inside the card opens it; without the menu, any
                // release that never left the slop counts as a tap. For example, a quick tap with
                // no movement gives item -1 and onPin true, so onAnchorViewClick runs.
                boolean onPin = menuShown ? hollowRectF != null && hollowRectF.contains(x, y) : !moved;
                // Hidden before the listener runs, so the callback already sees menuShown and
                // PinTouchHandler.active as false.
                hideMenu();
                if (pinClickListener != null) {
                    if (item >= 0) {
                        pinClickListener.onMenuItemClick(CODES[item]);
                    } else if (onPin) {
                        pinClickListener.onAnchorViewClick();
                    }
                }
                break;
            default:
                // ACTION_CANCEL and other actions drop the pending menu and close any shown menu
                // without a callback.
                removeCallbacks(showMenuRunnable);
                hideMenu();
                break;
        }
        return true;
    }

    /**
     * Fans the buttons out around the press point, towards the middle of this view.
     */
    void showMenu() {
        // Angle from the press point toward this view's center; for example, a press in the
        // top-left quarter aims the fan down and to the right.
        float toward = (float) Math.atan2(getHeight() / 2f - downY, getWidth() / 2f - downX);
        for (int i = 0; i < menuViews.length; i++) {
            // Buttons sit at -50, 0 and +50 degrees around that direction, childRadius away from
            // the press point. With the default 80dp radius and a fan aimed straight right, the
            // middle center is 80dp to the right of the press.
            double angle = toward + Math.toRadians(50 * (i - 1));
            centers[i][0] = downX + (float) (childRadius * Math.cos(angle));
            centers[i][1] = downY + (float) (childRadius * Math.sin(angle));
            // Every button is laid out at the top-left, so translating by center minus half its
            // size puts its center on the computed point.
            menuViews[i].setTranslationX(centers[i][0] - childSize / 2f);
            menuViews[i].setTranslationY(centers[i][1] - childSize / 2f);
        }
        // Clears any scale and tip left over from the previous menu.
        select(-1);
        menuShown = true;
        PinTouchHandler.active = true;
        setVisibility(VISIBLE);
        layerView.invalidate();
    }

    /**
     * The button whose grown circle holds the point, or -1.
     */
    int findMenuItem(float x, float y) {
        // The hit radius is that of the grown button, so with the defaults of 48dp and 1.3, a
        // point within 31.2dp of a center hits.
        float reach = childSize * childMaxScale / 2;
        // Buttons are tested in index order, so where hit circles overlap, the lower index wins.
        for (int i = 0; i < centers.length; i++) {
            float dx = x - centers[i][0];
            float dy = y - centers[i][1];
            if (dx * dx + dy * dy <= reach * reach) {
                return i;
            }
        }
        return -1;
    }

    private void select(int item) {
        // Selecting the same button again is skipped, but -1 always runs, which lets showMenu
        // reset every button.
        if (item == selected && item >= 0) {
            return;
        }
        selected = item;
        for (int i = 0; i < menuViews.length; i++) {
            float scale = i == item ? childMaxScale : 1f;
            menuViews[i].setScaleX(scale);
            menuViews[i].setScaleY(scale);
            menuViews[i].setSelected(i == item);
        }
        if (item < 0) {
            tipsView.setVisibility(INVISIBLE);
        } else {
            tipsView.setText(TIPS[menuType - 1][item]);
            tipsView.setVisibility(VISIBLE);
            // Puts the tip above the grown button, with its left edge one button size left of the
            // button's center.
            tipsView.setTranslationX(centers[item][0] - childSize);
            tipsView.setTranslationY(centers[item][1] - childSize * childMaxScale);
        }
    }

    public void hideMenu() {
        menuShown = false;
        PinTouchHandler.active = false;
        setVisibility(GONE);
    }

    public interface PinMenuClickListener {
        void onMenuItemClick(int code);

        void onAnchorViewClick();
    }
}
