/*
 * Robolectric tests of PicSelectionActivity, opened by open with pin 101, a 1.0 ratio, a 600
 * width, an empty image and a JSON list of anchor areas. They check that each anchor gets a dot
 * and a crop frame, and that tapping a dot or dragging the frame loads that area's results from
 * the Portal server. They also cover malformed anchors, the only-product toggle, the sliding
 * result panel and the long-press menu on a result. idle advances the main looper's clock, and
 * frame turns the crop frame back into fractions so it can be compared with the anchors.
 */
package com.jd.lib.vangoph.page;

import static com.jd.lib.vangoph.Portal.await;
import static com.jd.lib.vangoph.Portal.touch;
import static com.jd.lib.vangoph.Portal.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jd.lib.vangoph.Portal;
import com.jd.lib.vangoph.R;
import com.jingdong.common.login.LoginUserBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PicSelectionActivityTest {

    /**
     * Two areas as fractions of the picture, in the order left, top, right, bottom: 0.1–0.5 by
     * 0.2–0.6, and 0.4–0.8 by 0.5–0.9. The first is picked when the page opens.
     */
    private static final String ANCHORS = "[{\"x1\":0.1,\"y1\":0.2,\"x2\":0.5,\"y2\":0.6},{\"x1\":0.4,\"y1\":0.5,\"x2\":0.8,\"y2\":0.9}]";
    @Rule
    public final Portal portal = new Portal();

    private static PicSelectionActivity open(String anchors) {
        Intent intent = new Intent().putExtra("pinId", 101).putExtra("ratio", 1.0f).putExtra("width", 600)
                .putExtra("image", "").putExtra("anchors", anchors);
        PicSelectionActivity activity = Robolectric.buildActivity(PicSelectionActivity.class, intent).setup().get();
        // 400 ms of main-looper time runs what the page posts on opening, so the frame and dots
        // are in place when open returns.
        idle(400);
        return activity;
    }

    private static void idle(long millis) {
        // Advances Robolectric's paused main looper by the given time and runs what falls due in
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static RecyclerView list(PicSelectionActivity activity) {
        return activity.pinterestView.getRecyclerView();
    }

    /**
     * The crop frame as fractions of the picture, to two places.
     */
    private static double[] frame(PicSelectionActivity activity) {
        // getOri gives the frame's left, top, right and bottom in pixels. The width is the crop
        // wrapper's own if its layout width is set above zero, else the drag view's measured
        // width; the height is always the wrapper's layout height. Each ratio is rounded to two
        // places: 60 px of a 600 px width gives 0.1.
        int[] ori = activity.cropDragView.getOri();
        double width = activity.cropWrap.getLayoutParams().width > 0 ? activity.cropWrap.getWidth() : activity.cropDragView.getMeasuredWidth();
        double height = activity.cropWrap.getLayoutParams().height;
        return new double[]{Math.round(ori[0] / width * 100) / 100.0, Math.round(ori[1] / height * 100) / 100.0,
                Math.round(ori[2] / width * 100) / 100.0, Math.round(ori[3] / height * 100) / 100.0};
    }

    @Test
    public void anchorsShowDotsAndEachAreaLoadsItsResults() {
        PicSelectionActivity activity = open(ANCHORS);
        // The dot of the selected anchor is hidden and the other shows; the 0.011 tolerance covers
        // rounding to two places.
        assertEquals(View.GONE, activity.pointViews.get(0).getVisibility());
        assertEquals(View.VISIBLE, activity.pointViews.get(1).getVisibility());
        assertArrayEquals(new double[]{0.1, 0.2, 0.5, 0.6}, frame(activity), 0.011);
        await(() -> texts(list(activity)).contains("Oak stool"));
        assertFalse(texts(list(activity)).contains("Glass vase"));

        // Tapping the second dot moves the frame to the second anchor, swaps which dot is hidden
        // and replaces the results.
        activity.pointViews.get(1).performClick();
        idle(400);
        assertArrayEquals(new double[]{0.4, 0.5, 0.8, 0.9}, frame(activity), 0.011);
        assertEquals(View.VISIBLE, activity.pointViews.get(0).getVisibility());
        assertEquals(View.GONE, activity.pointViews.get(1).getVisibility());
        await(() -> texts(list(activity)).contains("Glass vase"));
        assertFalse(texts(list(activity)).contains("Oak stool"));

        // Dragging the frame's centre back up to the first anchor searches that area again.
        View scroll = activity.findViewById(R.id.crop_scroll);
        // Shifting the frame's centre by −0.3 of the width and height takes it from the second
        // anchor to the first: 0.4 − 0.3 = 0.1 and 0.5 − 0.3 = 0.2. The events go to the
        // crop_scroll view at coordinates taken from the frame.
        int[] ori = activity.cropDragView.getOri();
        float x = (ori[0] + ori[2]) / 2f;
        float y = (ori[1] + ori[3]) / 2f;
        float dx = -0.3f * activity.cropDragView.getMeasuredWidth();
        float dy = -0.3f * activity.cropWrap.getLayoutParams().height;
        touch(scroll, MotionEvent.ACTION_DOWN, x, y);
        touch(scroll, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(scroll, MotionEvent.ACTION_UP, x + dx, y + dy);
        await(() -> texts(list(activity)).contains("Oak stool"));

        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTapOnTheErrorViewSearchesAgain() throws Exception {
        portal.server.stop();
        PicSelectionActivity activity = open(ANCHORS);
        await(() -> texts(list(activity)).contains(activity.getString(R.string.error_tips)));
        portal.server = Portal.start();
        // Child 0 is the error view; tapping it after a new server is started runs the search
        // again.
        list(activity).getChildAt(0).performClick();
        await(() -> texts(list(activity)).contains("Oak stool"));
    }

    @Test
    public void malformedAnchorsLeaveNoDotsAndTheFrameGoesToTheCentre() {
        // "[{oops" is not valid JSON, so no dot is made; the asserted frame edges lie
        // symmetrically about 0.5.
        PicSelectionActivity activity = open("[{oops");
        assertTrue(activity.pointViews.isEmpty());
        assertArrayEquals(new double[]{0.38, 0.38, 0.63, 0.63}, frame(activity), 0.011);
    }

    @Test
    public void onlyProductSwitchesItsIconAndReloadsGoodsOnly() {
        PicSelectionActivity activity = open(ANCHORS);
        await(() -> texts(list(activity)).contains("Brass lamp"));
        View onlyProduct = activity.findViewById(R.id.only_product);
        onlyProduct.performClick();
        // The first tap switches the icon to only_product_1 and drops Brass lamp from the results
        // while Oak stool stays; the second tap restores only_product_0 and Brass lamp.
        assertEquals(R.drawable.only_product_1, shadowOf(((ImageView) onlyProduct).getDrawable()).getCreatedFromResId());
        await(() -> !texts(list(activity)).contains("Brass lamp") && texts(list(activity)).contains("Oak stool"));
        onlyProduct.performClick();
        assertEquals(R.drawable.only_product_0, shadowOf(((ImageView) onlyProduct).getDrawable()).getCreatedFromResId());
        await(() -> texts(list(activity)).contains("Brass lamp"));
    }

    @Test
    public void headerTapSlidesThePanelUpAndThePullDownButtonBringsItDown() {
        PicSelectionActivity activity = open(ANCHORS);
        View pullDown = activity.findViewById(R.id.pull_down);
        // The panel rests at contentOffset, and each header tap toggles it between contentOffset
        // and titleOffset, with 300 ms given to each slide. The pull-down button shows while the
        // panel is up and brings it down as well, hiding itself.
        assertEquals(activity.contentOffset, activity.contentView.getTranslationY(), 0.01f);
        activity.findViewById(R.id.content_header).performClick();
        idle(300);
        assertEquals(activity.titleOffset, activity.contentView.getTranslationY(), 0.01f);
        assertEquals(View.VISIBLE, pullDown.getVisibility());
        activity.findViewById(R.id.content_header).performClick();
        idle(300);
        assertEquals(activity.contentOffset, activity.contentView.getTranslationY(), 0.01f);
        activity.findViewById(R.id.content_header).performClick();
        idle(300);
        pullDown.performClick();
        idle(300);
        assertEquals(activity.contentOffset, activity.contentView.getTranslationY(), 0.01f);
        assertEquals(View.GONE, pullDown.getVisibility());
    }

    private static void pressMenu(PicSelectionActivity activity, int button) {
        // Long-presses the first result's card at (100, 300) and waits past the long-press timeout
        // so the menu in pinterest_touch appears. It then releases on the centre of the given menu
        // child, found as its translation plus half its layout size. Unlike the feed page's
        // version, no status-bar height is added to y.
        View card = list(activity).getChildAt(0).findViewById(R.id.card_content);
        ViewGroup touchView = (ViewGroup) activity.findViewById(R.id.pinterest_touch);
        touch(card, MotionEvent.ACTION_DOWN, 100, 300);
        idle(ViewConfiguration.getLongPressTimeout() + 10);
        View child = touchView.getChildAt(button);
        float x = child.getTranslationX() + child.getLayoutParams().width / 2f;
        float y = child.getTranslationY() + child.getLayoutParams().height / 2f;
        touch(card, MotionEvent.ACTION_UP, x, y);
        idle(10);
    }

    @Test
    public void pressMenuOnAResultRunsSimilarCollectAndShareAfterLogin() {
        // Sets LoginUserBase's static loggedIn to false so the menu action has to pass through
        // login; hasLogin is true afterwards.
        ReflectionHelpers.setStaticField(LoginUserBase.class, "loggedIn", false);
        PicSelectionActivity activity = open(ANCHORS);
        await(() -> texts(list(activity)).contains("Oak stool"));
        // Button 1 opens another PicSelectionActivity for the pressed pin's id, and the pin's
        // reqSrc is then 2.
        pressMenu(activity, 1);
        assertTrue(LoginUserBase.hasLogin());
        Intent similar = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicSelectionActivity.class.getName(), similar.getComponent().getClassName());
        assertEquals(activity.pinInterest.id, similar.getIntExtra("pinId", 0));
        assertEquals(2, activity.pinInterest.reqSrc);

        pressMenu(activity, 2);
        // The id is copied into a local so the wait checks the pin pressed here; button 2 adds it
        // to board 1 on the server.
        int collected = activity.pinInterest.id;
        await(() -> portal.server.boardPins(1).contains(collected));

        pressMenu(activity, 3);
        // Button 3 shares through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
