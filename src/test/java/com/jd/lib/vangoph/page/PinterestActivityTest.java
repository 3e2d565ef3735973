/*
 * Robolectric tests of the feed page, PinterestActivity, opened with a topicId extra, and of
 * TopicsActivity, against the Portal rule's server. They cover the topic strip at the list's head,
 * paging, pull-to-refresh after a pin is hidden and the error state. They also cover the sticky
 * topic bar that shows once the strip has scrolled away, the topics page, the card's more sheet
 * with add-to-board and not-interested, and the long-press share after login. open builds any page
 * from an intent, and list reaches the RecyclerView in the pinterest view.
 */
package com.jd.lib.vangoph.page;

import static com.jd.lib.vangoph.Portal.await;
import static com.jd.lib.vangoph.Portal.touch;
import static com.jd.lib.vangoph.Portal.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.jd.lib.vangoph.Portal;
import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.helper.PinActions;
import com.jd.lib.vangoph.model.Interest;
import com.jd.lib.vangoph.view.PinterestRecycleView;
import com.jingdong.common.login.LoginUserBase;
import com.jingdong.common.unification.statusbar.UnStatusBarTintUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PinterestActivityTest {

    @Rule
    public final Portal portal = new Portal();

    static <T extends Activity> T open(Class<T> page, Intent intent) {
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static PinterestActivity feed(int topicId) {
        // topicId 0 opens the main feed; the other ids used here open one topic's pins.
        return open(PinterestActivity.class, new Intent().putExtra("topicId", topicId));
    }

    private static RecyclerView list(Activity activity) {
        return ((PinterestRecycleView) activity.findViewById(R.id.pinterest)).getRecyclerView();
    }

    @Test
    public void feedShowsTheTopicStripAndTheTopicsPinsAndPagesOn() {
        PinterestActivity activity = feed(0);
        RecyclerView list = list(activity);
        await(() -> texts(list).contains("Linen sofa"));
        // Child 0 of the list is the topic strip, tagged "topic"; the pins follow it.
        View strip = list.getChildAt(0);
        assertEquals("topic", strip.getTag());
        assertTrue(texts(strip).containsAll(java.util.List.of("Home", "Kitchen", "Sport")));
        assertTrue(texts(list).contains("\u00a519.00"));
        // Page 1 holds six pins; scrolling to index 7 loads page 2 and the total becomes 12.
        assertEquals(6, ((PinterestRecycleView) activity.findViewById(R.id.pinterest)).getTotalCount());

        list.scrollToPosition(7);
        await(() -> ((PinterestRecycleView) activity.findViewById(R.id.pinterest)).getTotalCount() == 12);

        PinterestActivity kitchen = feed(2);
        RecyclerView kitchenList = list(kitchen);
        await(() -> texts(kitchenList).contains("Glass vase"));
        assertFalse(texts(kitchenList).contains("Oak stool"));
        // Topic 2 shows Glass vase and Brass lamp but not Oak stool.
        assertTrue(texts(kitchenList).contains("Brass lamp"));
        // Pulling down reloads page 1: a pin hidden meanwhile is gone.
        Interest lamp = new Interest();
        // hidePin gets a null first argument and an Interest with only its id set; the wait is for
        // the server to record pin 103 as hidden.
        lamp.id = 103;
        PinActions.hidePin(null, lamp);
        await(() -> portal.server.isHidden(103));
        ((PinterestRecycleView) kitchen.findViewById(R.id.pinterest)).setRefreshing();
        await(() -> !texts(kitchenList).contains("Brass lamp"));
        assertTrue(texts(kitchenList).contains("Glass vase"));
    }

    @Test
    public void failedFirstLoadShowsTheErrorState() {
        // The server is stopped before the page is built, so the first load fails and the list
        // shows the error tips.
        portal.server.stop();
        PinterestActivity activity = feed(0);
        await(() -> texts(list(activity)).contains(activity.getString(R.string.error_tips)));
    }

    @Test
    public void stickyTopicBarShowsOnceTheStripScrollsAwayAndItsChipsOpenTopics() {
        PinterestActivity activity = feed(0);
        RecyclerView list = list(activity);
        await(() -> texts(list).contains("Linen sofa"));
        // The bar is the first child of the pinterest_topic container and starts hidden.
        ViewGroup bar = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.pinterest_topic)).getChildAt(0);
        assertEquals(View.GONE, bar.getVisibility());
        PinterestRecycleView pull = activity.findViewById(R.id.pinterest);
        // The list is refreshed, and the wait is for refreshing to end before any scrolling.
        pull.setRefreshing();
        await(() -> !pull.isRefreshing());
        // A 20 px scroll leaves the bar hidden. After a further 3000 px the bar shows with nine
        // children, and scrolling 6000 px back hides it again.
        list.scrollBy(0, 20);
        assertEquals(View.GONE, bar.getVisibility());
        list.scrollBy(0, 3000);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(9, bar.getChildCount());
        list.scrollBy(0, -6000);
        assertEquals(View.GONE, bar.getVisibility());

        // In the bar, child 1 opens the feed for topicId 2 and the last child, index 8, opens
        // TopicsActivity. The strip's tiles, inside its first child, work the same way: tile 2
        // gives topicId 3 and tile 8 the topics page.
        bar.getChildAt(1).performClick();
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(PinterestActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(2, topic.getIntExtra("topicId", 0));
        bar.getChildAt(8).performClick();
        assertEquals(TopicsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ViewGroup tiles = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        tiles.getChildAt(2).performClick();
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("topicId", 0));
        tiles.getChildAt(8).performClick();
        assertEquals(TopicsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void topicsPageShowsAllTopicsAndATapOpensOne() {
        TopicsActivity activity = open(TopicsActivity.class, new Intent());
        RecyclerView list = list(activity);
        // The topics page titles itself with more_topic. Sport appears after scrolling to index 6,
        // and a tap on child 0 opens the feed page.
        await(() -> texts(list).contains("Home"));
        assertTrue(texts(activity.findViewById(R.id.base_ui_title)).contains(activity.getString(R.string.more_topic)));
        list.scrollToPosition(6);
        await(() -> texts(list).contains("Sport"));
        list.getChildAt(0).performClick();
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(PinterestActivity.class.getName(), topic.getComponent().getClassName());
    }

    @Test
    public void moreMenuAddsToTheBoardAndNotInterestedHidesThePinUntilUndone() {
        PinterestActivity activity = feed(0);
        RecyclerView list = list(activity);
        await(() -> texts(list).contains("Linen sofa"));
        // Child 1 is the first pin card, since child 0 is the topic strip.
        View card = list.getChildAt(1);
        card.findViewById(R.id.more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet offers add_to_collect and hides del_collect. Adding puts pin 101 on board 1,
        // after which a dialog with tips_txt1 appears.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.add_to_collect).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.del_collect).getVisibility());
        sheet.findViewById(R.id.add_to_collect).performClick();
        await(() -> portal.server.boardPins(1).contains(101));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tips_txt1) != null);

        card.findViewById(R.id.more).performClick();
        // refuse_push marks pin 101 hidden on the server and lays the card's mask over it with the
        // refuse_push_tips text; a new feed page no longer lists Linen sofa.
        ShadowDialog.getLatestDialog().findViewById(R.id.refuse_push).performClick();
        View mask = card.findViewById(R.id.mask);
        await(() -> mask.getVisibility() == View.VISIBLE);
        assertTrue(portal.server.isHidden(101));
        assertEquals(activity.getString(R.string.refuse_push_tips), texts(mask).get(0));
        PinterestActivity again = feed(0);
        await(() -> texts(list(again)).contains("Oak stool"));
        assertFalse(texts(list(again)).contains("Linen sofa"));

        // The mask's button hides the mask at once, and the server then unhides pin 101.
        mask.findViewById(R.id.mask_btn).performClick();
        assertEquals(View.GONE, mask.getVisibility());
        await(() -> !portal.server.isHidden(101));
    }

    @Test
    public void pressMenuRunsTheActionAfterLogin() {
        // With loggedIn cleared, the share action runs only after login, checked by hasLogin
        // afterwards.
        ReflectionHelpers.setStaticField(LoginUserBase.class, "loggedIn", false);
        PinterestActivity activity = feed(2);
        RecyclerView list = list(activity);
        await(() -> texts(list).contains("Linen sofa"));
        // Long-presses the first pin card at (100, 300) and waits past the long-press timeout so
        // the menu shows in pinterest_touch.
        View card = list.getChildAt(1).findViewById(R.id.card_content);
        ViewGroup touchView = (ViewGroup) activity.findViewById(R.id.pinterest_touch);
        touch(card, MotionEvent.ACTION_DOWN, 100, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 10));
        View share = touchView.getChildAt(3);
        float x = share.getTranslationX() + share.getLayoutParams().width / 2f;
        // Menu child 3 is share. Its centre is its translation plus half its size, with the
        // status-bar height added to y.
        float y = share.getTranslationY() + share.getLayoutParams().height / 2f + UnStatusBarTintUtil.getStatusBarHeight(activity);
        touch(card, MotionEvent.ACTION_UP, x, y);
        // Idling the main looper after the release lets any work it posted run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LoginUserBase.hasLogin());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
