/*
 * Drives CollectDetailActivity, the page for one board, against a live PortalServer: open() starts
 * it with a boardId extra and Portal.await waits for its cards. The tests cover the title,
 * pull-to-refresh, the error state, removal through the card mask and the long-press menu. The
 * server's boardPins confirms each action on the server side as well as on screen.
 */
package com.jd.lib.vangoph.page;

import static com.jd.lib.vangoph.Portal.await;
import static com.jd.lib.vangoph.Portal.touch;
import static com.jd.lib.vangoph.Portal.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.jd.lib.vangoph.Portal;
import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.helper.PinActions;
import com.jd.lib.vangoph.model.Interest;
import com.jd.lib.vangoph.view.PinterestRecycleView;
import com.jingdong.common.listui.TitleView;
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
public class CollectDetailActivityTest {

    @Rule
    public final Portal portal = new Portal();

    private static CollectDetailActivity open(int boardId) {
        Intent intent = new Intent().putExtra("boardId", boardId);
        return Robolectric.buildActivity(CollectDetailActivity.class, intent).setup().get();
    }

    private static RecyclerView list(CollectDetailActivity activity) {
        return ((PinterestRecycleView) activity.findViewById(R.id.pinterest)).getRecyclerView();
    }

    @Test
    public void showsTheBoardTitleAndItsPinsAndRefreshesFromTheTop() {
        CollectDetailActivity activity = open(1);
        await(() -> texts(list(activity)).contains("Brass lamp"));
        assertTrue(texts(activity.findViewById(R.id.base_ui_title)).contains("Favourites"));
        assertTrue(texts(list(activity)).contains("Rain jacket"));

        Interest pin = new Interest();
        pin.id = 123;
        // With a null context and anchor the add is still sent; the await watches the server, not
        // the screen.
        PinActions.joinCollection(null, null, pin);
        await(() -> portal.server.boardPins(1).contains(123));
        // The new pin's card appears only after the pull-to-refresh reloads the list.
        activity.dragPullRefresh();
        await(() -> texts(list(activity)).contains("Fountain pen"));

        ((TitleView) activity.findViewById(R.id.base_ui_title)).getLeftContainer().getChildAt(0).performClick();
        // Clicking the first view in the title bar's left container finishes the page.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownBoardShowsTheErrorState() {
        CollectDetailActivity activity = open(99);
        // An unknown boardId leaves error_tips in the list in place of cards.
        await(() -> texts(list(activity)).contains(activity.getString(R.string.error_tips)));
    }

    @Test
    public void removingFromTheBoardMasksTheCardAndItsButtonAddsItAgain() {
        CollectDetailActivity activity = open(1);
        RecyclerView list = list(activity);
        await(() -> list.getChildCount() > 1);
        list.getChildAt(0).findViewById(R.id.more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // A board page's sheet hides add and refuse and keeps delete, the same set
        // PinActionsMenuTest expects for reqSrc 3, which is the source asserted for board pins
        // below.
        assertEquals(View.GONE, sheet.findViewById(R.id.add_to_collect).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.refuse_push).getVisibility());
        sheet.findViewById(R.id.del_collect).performClick();
        View mask = list.getChildAt(0).findViewById(R.id.mask);
        await(() -> mask.getVisibility() == View.VISIBLE);
        // The first card is pin 103; deleting it removes it from board 1 and masks the card with a
        // notice and an add-again button.
        assertFalse(portal.server.boardPins(1).contains(103));
        assertEquals(activity.getString(R.string.del_collect_tips), texts(mask).get(0));
        assertEquals(activity.getString(R.string.add_collect_again), texts(mask).get(1));
        mask.findViewById(R.id.mask_btn).performClick();
        // The mask button adds the pin back and then hides the mask.
        await(() -> portal.server.boardPins(1).contains(103));
        assertEquals(View.GONE, mask.getVisibility());
    }

    @Test
    public void pressMenuRunsTheButtonUnderTheFingerAfterLoginAndTheAnchorOpensTheJump() {
        ReflectionHelpers.setStaticField(LoginUserBase.class, "loggedIn", false);
        // Board 2's first card is pin 101, titled Linen sofa, which both the menu and the tap
        // below use.
        CollectDetailActivity activity = open(2);
        RecyclerView list = list(activity);
        await(() -> list.getChildCount() > 1);
        View card = list.getChildAt(0).findViewById(R.id.card_content);
        View touchView = activity.findViewById(R.id.pinterest_touch);
        touch(card, MotionEvent.ACTION_DOWN, 100, 200);
        // Advancing the fake clock just past the long-press timeout, with no move in between,
        // opens the press menu overlay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 10));
        assertEquals(View.VISIBLE, touchView.getVisibility());

        // The third button is share (code 4).
        View share = ((android.view.ViewGroup) touchView).getChildAt(3);
        // A button's centre is its translation plus half its layout size; y also adds the status
        // bar height, which is the offset between the overlay and the card's touch coordinates.
        float x = share.getTranslationX() + share.getLayoutParams().width / 2f;
        float y = share.getTranslationY() + share.getLayoutParams().height / 2f + UnStatusBarTintUtil.getStatusBarHeight(activity);
        touch(card, MotionEvent.ACTION_MOVE, x, y);
        assertTrue(share.isSelected());
        // Releasing over share runs it after login: the overlay hides and a chooser starts with
        // the pin title as its subject.
        touch(card, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, touchView.getVisibility());
        assertTrue(LoginUserBase.hasLogin());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Linen sofa", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));

        // A quick tap is the anchor: the pin's jump gets its picture's ratio, image and colour.
        touch(card, MotionEvent.ACTION_DOWN, 100, 200);
        // A down then an up with no clock advance is a tap, so no menu opens.
        touch(card, MotionEvent.ACTION_UP, 100, 200);
        assertEquals(View.GONE, touchView.getVisibility());
        // pinInterest is the pin the page recorded for this tap; its jump now holds the ratio and
        // colour, and the started DetailActivity receives them along with pinId 101.
        assertEquals(String.valueOf(activity.pinInterest.getRatio()), activity.pinInterest.jump.getParamValue("ratio"));
        assertEquals(activity.pinInterest.color, activity.pinInterest.jump.getParamValue("color"));
        assertEquals(3, activity.pinInterest.reqSrc);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("pinId", 0));
        assertEquals(activity.pinInterest.jump.getParamValue("ratio"), detail.getStringExtra("ratio"));
        assertEquals(activity.pinInterest.color, detail.getStringExtra("color"));
    }
}
