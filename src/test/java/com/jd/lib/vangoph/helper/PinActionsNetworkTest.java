/*
 * Runs PinActions.joinCollection and the more menu's add button against a live PortalServer,
 * checking both the server's board contents and the tips dialog that follows. The call returns
 * before the request ends, so each test polls with Portal.await until a tips card or a toast
 * appears, then drives it by fake time or touch events. A dialog counts as the tips card only if
 * it contains R.id.tips_txt1.
 */
package com.jd.lib.vangoph.helper;

import static com.jd.lib.vangoph.Portal.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.vangoph.Portal;
import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.model.Interest;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.entity.JumpEntity;
import com.jingdong.common.login.LoginUserBase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PinActionsNetworkTest {

    /**
     * Each test gets a fresh server started from the same data file, so pins added by one test
     * stay out of the next.
     */
    @Rule
    public final Portal portal = new Portal();
    private BaseActivity activity;
    private View card;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        card = new View(activity);
        card.layout(0, 0, 300, 400);
    }

    private static Interest pin(int id, int reqSrc) {
        Interest pin = new Interest();
        pin.id = id;
        pin.reqSrc = reqSrc;
        return pin;
    }

    private static Dialog tipsCard() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null both when there is no dialog and when the latest one is another dialog, so
        // awaiting it waits for the tips card itself.
        return dialog != null && dialog.findViewById(R.id.tips_txt1) != null ? dialog : null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void joiningPutsThePinInTheDefaultBoardAndShowsTheTipsCard() {
        PinActions.joinCollection(activity, card, pin(107, 1));
        await(() -> tipsCard() != null);
        Dialog tips = tipsCard();
        // Pin 107 lands in board 1, whose name, Favourites, is the card's second line.
        assertTrue(portal.server.boardPins(1).contains(107));
        assertEquals(activity.getString(R.string.add_success), text(tips, R.id.tips_txt1));
        assertEquals("Favourites", text(tips, R.id.tips_txt2));
        assertTrue(tips.isShowing());
        // idleFor moves the looper's fake clock 3.6 s ahead, past the card's auto-dismiss, with no
        // real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertFalse(tips.isShowing());

        PinActions.joinCollection(activity, card, pin(107, 1));
        // Joining pin 107 a second time gives add_ready instead of add_success; comparing with the
        // old dialog makes the wait hold until a new card shows.
        await(() -> tipsCard() != tips && tipsCard() != null);
        assertEquals(activity.getString(R.string.add_ready), text(tipsCard(), R.id.tips_txt1));
    }

    @Test
    public void tapOnTheTipsCardOpensTheBoard() {
        PinActions.joinCollection(activity, card, pin(108, 2));
        await(() -> tipsCard() != null);
        View tips = (View) tipsCard().findViewById(R.id.img).getParent();
        long now = SystemClock.uptimeMillis();
        tips.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        // A down and an up at one point, 50 ms apart, make a tap, which opens board 1, the board
        // the pin joined.
        tips.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.jd.lib.vangoph.page.CollectDetailActivity", board.getComponent().getClassName());
        assertEquals(1, board.getIntExtra("boardId", 0));
    }

    @Test
    public void flingDismissesTheTipsCard() {
        PinActions.joinCollection(activity, card, pin(109, 1));
        await(() -> tipsCard() != null);
        Dialog tips = tipsCard();
        View content = (View) tips.findViewById(R.id.img).getParent();
        long now = SystemClock.uptimeMillis();
        content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        // The finger moves 200 px right in 20 ms, a fast horizontal swipe, which closes the card
        // without starting any page.
        content.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 120, 20, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 220, 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(tips.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedJoinShowsTheErrorToast() {
        // With the server stopped the request fails, so error_tips shows as a toast instead of a
        // tips card.
        portal.server.stop();
        PinActions.joinCollection(activity, card, pin(107, 1));
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.error_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutAddSignsInThenJoins() {
        // The static login flag is forced off so the add goes through login first; afterwards
        // hasLogin holds and pin 112 is in board 1, so the join resumed after login.
        ReflectionHelpers.setStaticField(LoginUserBase.class, "loggedIn", false);
        Interest pin = pin(112, 1);
        pin.jump = new JumpEntity();
        PinActions.showMoreMenu(activity, card, pin);
        ShadowDialog.getLatestDialog().findViewById(R.id.add_to_collect).performClick();
        await(() -> tipsCard() != null);
        assertTrue(LoginUserBase.hasLogin());
        assertTrue(portal.server.boardPins(1).contains(112));
    }
}
