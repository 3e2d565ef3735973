/*
 * Robolectric tests of MyLikeActivity against the server held by the Portal rule. They cover the
 * first page of boards and paging until the no-more footer, the error state whose tap loads again,
 * and the title's home button across three stacked pages. Each activity is built and set up
 * through Robolectric, and the list is reached through the PinterestRecycleView with id pinterest.
 * setUp empties ActivityStackHelper first, because the home-button test counts on its three pages
 * being the only ones stacked.
 */
package com.jd.lib.vangoph.page;

import static com.jd.lib.vangoph.Portal.await;
import static com.jd.lib.vangoph.Portal.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.vangoph.Portal;
import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.helper.ActivityStackHelper;
import com.jd.lib.vangoph.view.PinterestRecycleView;
import com.jingdong.common.listui.ReqStatus;
import com.jingdong.common.listui.TitleView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyLikeActivityTest {

    @Rule
    public final Portal portal = new Portal();

    @Before
    public void setUp() {
        // The closing flag is set only around finishAll and cleared again, so the pages built
        // afterwards start from an empty stack with the flag off.
        ActivityStackHelper.setClosing(true);
        ActivityStackHelper.finishAll();
        ActivityStackHelper.setClosing(false);
    }

    static RecyclerView list(MyLikeActivity activity) {
        return ((PinterestRecycleView) activity.findViewById(R.id.pinterest)).getRecyclerView();
    }

    @Test
    public void showsTheBoardsAndPagesToTheEnd() {
        MyLikeActivity activity = Robolectric.buildActivity(MyLikeActivity.class).setup().get();
        TitleView title = (TitleView) activity.findViewById(R.id.base_ui_title);
        assertTrue(texts(title).contains(activity.getString(R.string.my_collect)));
        RecyclerView list = list(activity);
        // The first page holds six items; the first two texts are the first board's name and its
        // count line.
        await(() -> list.getAdapter().getItemCount() == 6);
        List<String> shown = texts(list);
        assertEquals("Favourites", shown.get(0));
        assertEquals("2 pins", shown.get(1));
        assertTrue(shown.contains("New flat"));

        // 4 boards and the more item, then the footer: scrolling to it loads page 2.
        list.scrollToPosition(5);
        // Scrolling to the footer at index 5 loads page 2, which brings the count to nine and
        // shows the more item.
        await(() -> list.getAdapter().getItemCount() == 9);
        assertTrue(texts(list).contains(activity.getString(R.string.more)));
        list.scrollToPosition(8);
        PinterestRecycleView view = (PinterestRecycleView) activity.findViewById(R.id.pinterest);
        await(() -> texts(list).contains(activity.getString(R.string.footer_no_more)));
        // The view's total of 8 is one less than the adapter's nine items.
        assertEquals(8, view.getTotalCount());

        list.scrollToPosition(0);
        // Idling the main looper lets the scroll back to the top lay out, so child 0 is the first
        // board when it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectDetailActivity.class.getName(), board.getComponent().getClassName());
        // The first board, Favourites, carries boardId 1 to CollectDetailActivity.
        assertEquals(1, board.getIntExtra("boardId", 0));
    }

    @Test
    public void failedLoadShowsTheErrorStateAndItsRetryLoads() throws Exception {
        // Stopping the server before the activity is built makes the very first load fail.
        portal.server.stop();
        MyLikeActivity activity = Robolectric.buildActivity(MyLikeActivity.class).setup().get();
        RecyclerView list = list(activity);
        await(() -> texts(list).contains(activity.getString(R.string.error_tips)));
        // A fresh server is started and stored in the rule before the error view, child 0, is
        // tapped to load again.
        portal.server = Portal.start();
        list.getChildAt(0).performClick();
        await(() -> texts(list).contains("Favourites"));
    }

    @Test
    public void homeButtonOnTheThirdPageFinishesAllButTheFirst() {
        List<ActivityController<MyLikeActivity>> pages = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            pages.add(Robolectric.buildActivity(MyLikeActivity.class).setup());
        }
        TitleView second = (TitleView) pages.get(1).get().findViewById(R.id.base_ui_title);
        TitleView third = (TitleView) pages.get(2).get().findViewById(R.id.base_ui_title);
        // The second page shows one view on the left of its title and the third shows two. The
        // third's second view is the one clicked: it finishes pages two and three while the first
        // stays.
        assertEquals(1, second.getLeftContainer().getChildCount());
        assertEquals(2, third.getLeftContainer().getChildCount());
        third.getLeftContainer().getChildAt(1).performClick();
        assertFalse(pages.get(0).get().isFinishing());
        assertTrue(pages.get(1).get().isFinishing());
        assertTrue(pages.get(2).get().isFinishing());
    }
}
