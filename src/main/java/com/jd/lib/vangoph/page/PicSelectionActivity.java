/*
 * Lets the user pick a region of one pin's image and search for pins by that region. onCreate
 * reads the pin id, aspect ratio, width, image and an anchors JSON from the intent. It zooms the
 * image to full width and places a clickable dot for each anchor box. The crop frame then animates
 * from a small square near the bottom right corner to the first anchor, or to a central box when
 * there is none. Results fill a list in a content panel that slides over the image, and a press on
 * a result opens a menu through the PinTouchHandler callback.
 */
package com.jd.lib.vangoph.page;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.helper.PinImageLoader;
import com.jd.lib.vangoph.helper.PinMenuActions;
import com.jd.lib.vangoph.helper.PinTouchHandler;
import com.jd.lib.vangoph.helper2.PicSelectionHelper;
import com.jd.lib.vangoph.model.Interest;
import com.jd.lib.vangoph.view.CropDragView;
import com.jd.lib.vangoph.view.PinterestRecycleView;
import com.jd.lib.vangoph.view.PinterestTouchView;
import com.jd.lib.vangoph.view.SpacesItemDecoration;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.unification.statusbar.UnStatusBarTintUtil;
import com.jingdong.common.utils.ImageUtil;
import com.jingdong.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PicSelectionActivity extends StackManagerActivity implements PinTouchHandler.TouchCallback {

    PinterestRecycleView pinterestView;
    RelativeLayout cropWrap;
    LinearLayout contentView;
    CropDragView cropDragView;
    PicSelectionHelper helper;
    SimpleDraweeView onlyProductView;

    View pullDownView;

    private PinterestTouchView touchView;
    Interest pinInterest;
    View touchedView;

    /**
     * The pin id is sent with every crop search and is 0 when the extra is absent.
     */
    int pinId;
    /**
     * Side of each anchor dot in pixels. Each dot is centred on its box by subtracting half of
     * this value.
     */
    private int dotSize = DPIUtil.dip2px(30);
    private int cropHeight;
    /**
     * The crop area is as wide as the screen. Horizontal fractions are scaled by this width and
     * vertical ones by cropHeight.
     */
    private int screenWidth = DPIUtil.getWidth();
    /**
     * Sent with each crop search, but only read, never written, in this class.
     */
    int cropTop = 0;
    float titleOffset = DPIUtil.dip2px(57);
    /**
     * Resting translation of the content panel below the crop area, chosen in onCreate from
     * cropHeight.
     */
    float contentOffset;
    BaseActivity activity;
    /**
     * First anchor box as fractions (x1, y1, x2, y2), used as the crop frame's first target. It
     * stays null when no anchor could be read.
     */
    private double[] anchors;
    /**
     * Every anchor box in intent order, kept in step with pointViews.
     */
    private ArrayList<double[]> anchorList = new ArrayList<>();

    /**
     * True while the content panel slides. slideContent sets it and stopAnimating clears it.
     */
    boolean animating = false;
    boolean expanded = false;

    /**
     * One dot per anchor, in the same order as anchorList. The first dot is added hidden.
     */
    ArrayList<View> pointViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }

        statusBarTransparentEnable = true;
        statusBarTintEnable = true;
        setContentView(R.layout.pic_selection_layout);
        activity = this;

        pinId = intent.getIntExtra("pinId", 0);

        float ratio = intent.getFloatExtra("ratio", 1.0f);
        // The crop area keeps the image's aspect ratio. With a ratio of 1.5 on a 1080px screen, it
        // is 1620px tall.
        cropHeight = (int) (screenWidth * ratio);

        //图片
        // Starting scale makes the image 30dp wide. For example, 90 / 1080 ≈ 0.083 at 3x density.
        float imageInitScale = (float) DPIUtil.dip2px(30) / screenWidth;
        // The start offset is the status bar height plus 55dp, minus the image height scaled by
        // that fraction. The animation below moves the offset to 0.
        float startTranslationY = UnStatusBarTintUtil.getStatusBarHeight(this) + DPIUtil.dip2px(55) - cropHeight * imageInitScale;
        // The start scale is 1 minus the fraction, so on that 1080px screen it is about 1 - 0.083
        // = 0.917.
        float startScale = 1 - imageInitScale;

        int cropScrollRange;
        // At 3x density, 448dp is 1344px. A 1620px image then gives the frame a 276px vertical
        // range, and the panel rests at 440dp. A shorter image gets range 0, and the panel sits
        // 8dp above the image's bottom.
        if (cropHeight > DPIUtil.dip2px(448)) {//图片高度超过下半区内容高度
            cropScrollRange = cropHeight - DPIUtil.dip2px(448);
            contentOffset = DPIUtil.dip2px(440);
        } else {
            cropScrollRange = 0;
            contentOffset = cropHeight - DPIUtil.dip2px(8);
        }

        pullDownView = findViewById(R.id.pull_down);
        pullDownView.setOnClickListener(new PanelToggleClickListener(this));

        onlyProductView = findViewById(R.id.only_product);
        onlyProductView.setOnClickListener(new ProductToggleClickListener(this));

        findViewById(R.id.close).setOnClickListener(new PicSelectionCloseListener(this));

        View contentHeader = findViewById(R.id.content_header);
        contentHeader.setOnClickListener(new PanelTapToggleListener(this));

        cropWrap = findViewById(R.id.crop_wrap);
        // The wrapper matches the crop area, and the anchor dots are laid out inside it by pixel
        // margins.
        cropWrap.getLayoutParams().height = cropHeight;

        ScrollView cropScroll = findViewById(R.id.crop_scroll);
        cropScroll.setOnTouchListener(new CropTouchListener(this));
        // The height is contentOffset plus 8dp, which equals cropHeight when the image is short.
        cropScroll.getLayoutParams().height = (int) contentOffset + DPIUtil.dip2px(8);

        SimpleDraweeView cropView = findViewById(R.id.crop_src);
        cropView.setScaleX(startScale);
        cropView.setScaleY(startScale);
        cropView.setTranslationY(startTranslationY);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = cropHeight;
        cropView.setLayoutParams(layoutParams);
        PinImageLoader.showCachedImage("", intent.getStringExtra("image"), cropView);

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(cropView, View.SCALE_X, startScale, 1);
        scaleXAnimator.setDuration(275);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(cropView, View.SCALE_Y, startScale, 1);
        scaleYAnimator.setDuration(275);
        // A single value animates from the current translation (startTranslationY) to 0.
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(cropView, View.TRANSLATION_Y, 0);
        translationYAnimator.setDuration(275);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, translationYAnimator);
        animatorSet.start();

        // Image width defaults to the screen width, which gives a ratio of 1. A 540px image on a
        // 1080px screen gives 2. Because the division is done in float, a width of 0 gives
        // Infinity instead of throwing.
        int imageWidth = intent.getIntExtra("width", screenWidth);
        float crop2Image = (float) screenWidth / imageWidth;

        cropDragView = findViewById(R.id.crop_drag);
        cropDragView.setFitWH(screenWidth, cropHeight); //设定裁切框大小
        cropDragView.setRatio(crop2Image);
        cropDragView.setTopBottomAvailablePx(0, cropScrollRange);
        cropDragView.setListener(new CropDragCallback(this));

        contentView = findViewById(R.id.content);
        // The panel starts at its resting offset, with no slide.
        contentView.setTranslationY(contentOffset);

        // Any exception while reading the anchors, including a missing extra or a null entry, goes
        // to the catch. Dots added before the failure stay in place.
        try {
            String anchorJson = intent.getStringExtra("anchors");
            JSONArray anchors = new JSONArray(anchorJson);
            int length = anchors.length();
            for (int i = 0; i < length; i++) {
                JSONObject anchor = anchors.optJSONObject(i);
                // Coordinates are fractions of the crop area. A missing key reads as NaN from
                // optDouble.
                double x1 = anchor.optDouble("x1");
                double y1 = anchor.optDouble("y1");
                double x2 = anchor.optDouble("x2");
                double y2 = anchor.optDouble("y2");
                if (this.anchors == null) {
                    this.anchors = new double[]{x1, y1, x2, y2};
                }
                View point = ImageUtil.inflate(R.layout.point, null);
                // Each dot's listener carries its own box fractions.
                point.setOnClickListener(new CropCompleteClickListener(this, x1, y1, x2, y2));
                // The first anchor's dot is hidden, and the crop frame animates onto that same box
                // below.
                if (pointViews.size() == 0) {
                    point.setVisibility(View.GONE);
                }
                pointViews.add(point);
                anchorList.add(new double[]{x1, y1, x2, y2});
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dotSize, dotSize);
                // Dots are centred on their box. With y1 0.2 and y2 0.4 on a 1620px area, the
                // centre is 486px, so a 90px dot gets a top margin of 441.
                params.topMargin = (int) ((y1 + y2) * cropHeight / 2) - dotSize / 2;
                params.leftMargin = (int) ((x1 + x2) * screenWidth / 2) - dotSize / 2;
                cropWrap.addView(point, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The start frame is the square 25dp to 61dp in from the bottom right corner. The target
        // is the first anchor, or a central box from 0.375 to 0.625 on both axes when no anchor
        // was read.
        animateCrop(new int[]{screenWidth - DPIUtil.dip2px(61), cropHeight - DPIUtil.dip2px(61), screenWidth - DPIUtil.dip2px(25), cropHeight - DPIUtil.dip2px(25)},
                this.anchors == null ? new double[]{0.375, 0.375, 0.625, 0.625} : this.anchors);

        pinterestView = findViewById(R.id.pinterest);
        int padding = DPIUtil.dip2px(6);
        pinterestView.getRecyclerView().setPadding(padding, 0, padding, 0);
        SpacesItemDecoration decoration = new SpacesItemDecoration(padding);
        pinterestView.addItemDecoration(decoration);
        pinterestView.initDefaultLayoutManager();
        pinterestView.setMode(PullToRefreshBase.Mode.DISABLED);
        helper = new PicSelectionHelper(this, pinterestView);
        pinterestView.setPinterestHelper(helper);
        pinterestView.setOnScrollListener(new PicSelectionScrollListener(this));


        touchView = findViewById(R.id.pinterest_touch);
        touchView.setMenuType(2);
        touchView.setPinClickListener(new PicSelectionMenuListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        PinTouchHandler.setCallback(this);
    }

    @Override
    public boolean onTouchEvent(View pinView, MotionEvent event, Interest pinInterest) {
        if (touchView != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                PinTouchHandler.suspended = true;
                this.pinInterest = pinInterest;
                // The frame uses the pressed view's raw screen position, and no status bar height
                // is subtracted on this page.
                touchedView = pinView;
                if (touchedView != null) {
                    int[] location = new int[2];
                    touchedView.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    RectF rectF = new RectF(x, y, x + touchedView.getWidth(), y + touchedView.getHeight());
                    touchView.setHollowRectF(rectF);
                }
            }
            // Every event of the gesture goes to the overlay, and returning true consumes it.
            touchView.dispatchTouchEvent(event);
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
     * from is the current frame in pixels. target is the goal as fractions of the crop area.
     */
    final void animateCrop(int[] from, double[] target) {
        // Target fractions become pixels, x by screenWidth and y by cropHeight, so 0.375 of a
        // 1080px width is 405.
        int[] to = new int[4];
        to[0] = (int) (screenWidth * target[0]);
        to[1] = (int) (cropHeight * target[1]);
        to[2] = (int) (screenWidth * target[2]);
        to[3] = (int) (cropHeight * target[3]);
        // Equal left edges move the end 6px left, so x1Diff is never 0 and the animated value
        // always spans a range.
        if (to[0] == from[0]) {
            to[0] = from[0] - 6;
        }
        int x1Diff = to[0] - from[0];
        int y1Diff = to[1] - from[1];
        int x2Diff = to[2] - from[2];
        int y2Diff = to[3] - from[3];

        // Only the left edge is animated as a value. The update listener gets the start frame and
        // all four differences, and the end listener gets the target fractions.
        ValueAnimator animator = ValueAnimator.ofFloat(from[0], to[0]);
        animator.addUpdateListener(new CropAnimatorUpdateListener(this, from, x1Diff, y1Diff, x2Diff, y2Diff));
        animator.addListener(new CropAnimatorListener(this, target));

        AnimatorSet set = new AnimatorSet();
        // Runs for the same 275ms as the image zoom in onCreate, so the two move together when
        // started from there.
        set.setDuration(275).play(animator);
        set.start();
    }

    /**
     * 按裁切区域重新搜索并回到列表顶部
     */
    void searchByCrop(double x1, double y1, double x2, double y2) {
        // Each search sends the pin id and cropTop with the box. The list then returns to its top,
        // and each step is skipped if its view or helper is null.
        if (helper != null) {
            helper.searchByCrop(pinId, cropTop, x1, y1, x2, y2);
        }
        if (pinterestView != null) {
            pinterestView.gotoTop();
        }
    }

    /**
     * Slides the panel to translationY over 200ms with deceleration. The flag stays true until
     * stopAnimating is called, and the end listener gets the target.
     */
    void slideContent(float translationY) {
        animating = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, translationY);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200);
        animator.addListener(new VisibilityAnimatorListener(this, translationY));
        animator.start();
    }

    /**
     * Clears the flag and always returns false.
     */
    boolean stopAnimating() {
        animating = false;
        return false;
    }

    void onMenuClick(int menu) {
        // Codes 1, 3 and 4 call showSimilar, toggleCollect and share on the last pressed pin. Any
        // other code does nothing.
        switch (menu) {
            case 1:
                PinMenuActions.showSimilar(activity, pinterestView, pinInterest);
                break;
            case 3:
                PinMenuActions.toggleCollect(touchedView, pinInterest);
                break;
            case 4:
                PinMenuActions.share(activity, touchedView, pinInterest);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // With a non-default font scale, the resources are reset to defaults before the superclass
        // handles the change.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // Each call applies a default Configuration, whose fontScale is 1, through
        // updateConfiguration, so text sizes don't follow the system font setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();// 设置默认
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
