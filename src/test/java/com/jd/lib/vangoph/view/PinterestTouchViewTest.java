/*
 * Robolectric tests of PinterestTouchView, the long-press menu laid over a pin. setUp inflates
 * page_pinterest_layout to get the view, marks the pin's area with a hollow rect and records menu
 * codes and anchor taps in clicks. press sets PinTouchHandler.suspended before the down and waits
 * past the long-press timeout so the menu is laid out. The field is static and stays set after the
 * call.
 */
package com.jd.lib.vangoph.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.helper.PinTouchHandler;
import com.jingdong.common.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PinterestTouchViewTest {

    private PinterestTouchView touchView;
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.setContentView(R.layout.page_pinterest_layout);
        touchView = (PinterestTouchView) activity.findViewById(R.id.pinterest_touch);
        // The pin's area spans 50–150 across and 150–300 down; releases inside it count as a tap
        // on the pin.
        touchView.setHollowRectF(new RectF(50, 150, 150, 300));
        touchView.setPinClickListener(new PinterestTouchView.PinMenuClickListener() {
            @Override
            public void onMenuItemClick(int code) {
                clicks.add("menu " + code);
            }

            @Override
            public void onAnchorViewClick() {
                clicks.add("anchor");
            }
        });
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        touchView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void press(float x, float y) {
        PinTouchHandler.suspended = true;
        touch(MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 10));
    }

    @Test
    public void releasePointPicksTheButtonWithinItsGrownCircle() {
        press(100, 200);
        float[] first = touchView.centers[0];
        // A button catches a release within half its size grown by childMaxScale. One pixel inside
        // that radius from button 0's centre finds 0, and one pixel outside finds −1.
        float reach = touchView.childSize * touchView.childMaxScale / 2;
        assertEquals(0, touchView.findMenuItem(first[0] + reach - 1, first[1]));
        assertEquals(-1, touchView.findMenuItem(first[0] + reach + 1, first[1]));
        assertEquals(2, touchView.findMenuItem(touchView.centers[2][0], touchView.centers[2][1]));

        // Releasing on the centre of button 1 reports code 3. Releasing at (60, 160), inside the
        // hollow rect, reports the anchor, and releasing at (300, 10) reports nothing.
        touch(MotionEvent.ACTION_UP, touchView.centers[1][0], touchView.centers[1][1]);
        press(100, 200);
        touch(MotionEvent.ACTION_UP, 60, 160);
        press(100, 200);
        touch(MotionEvent.ACTION_UP, 300, 10);
        assertEquals(List.of("menu 3", "anchor"), clicks);
    }

    @Test
    public void tapOpensThePinWhileAMoveOrAScrollShowsNoMenu() {
        // A down and up with no wait is a tap and reports the anchor.
        touch(MotionEvent.ACTION_DOWN, 100, 200);
        touch(MotionEvent.ACTION_UP, 100, 200);
        assertEquals(List.of("anchor"), clicks);

        touch(MotionEvent.ACTION_DOWN, 100, 200);
        // A 60 px move before the long-press timeout keeps the menu hidden, and its release
        // reports nothing.
        touch(MotionEvent.ACTION_MOVE, 100, 260);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 10));
        assertEquals(View.GONE, touchView.getVisibility());
        touch(MotionEvent.ACTION_UP, 100, 260);

        // suspended is cleared after the down and before the timeout; then no menu shows and no
        // click is reported.
        PinTouchHandler.suspended = true;
        touch(MotionEvent.ACTION_DOWN, 100, 200);
        PinTouchHandler.suspended = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 10));
        assertEquals(View.GONE, touchView.getVisibility());
        assertEquals(List.of("anchor"), clicks);
    }
}
