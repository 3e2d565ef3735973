/*
 * Robolectric tests of CropDragView, the crop frame over a 720 by 720 fit. setUp places the view
 * in a BaseActivity, lays it out and sets the frame to 200–500 on both axes. It also records what
 * the listener reports: scroll offsets in scrolls and the frame as fractions in areas. drag sends
 * a down, one move and an up, so each call is one complete gesture.
 */
package com.jd.lib.vangoph.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.jingdong.common.BaseActivity;
import com.jingdong.jdsdk.utils.DPIUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CropDragViewTest {

    private CropDragView view;
    private final List<Integer> scrolls = new ArrayList<>();
    private final List<double[]> areas = new ArrayList<>();

    @Before
    public void setUp() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        view = new CropDragView(activity);
        // The fit size is given before the view is attached and laid out; setmOri comes after the
        // idle.
        view.setFitWH(720, 720);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        view.setmOri(200, 200, 500, 500);
        view.setListener(new CropDragView.Listener() {
            @Override
            public void getData(double left, double top, double right, double bottom) {
                areas.add(new double[]{left, top, right, bottom});
            }

            @Override
            public void scrollY(int offset) {
                scrolls.add(offset);
            }
        });
    }

    private void drag(float x, float y, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void edgesCornersAndCentreMoveWithinTheViewAndTheMinimumSize() {
        // Grabbing the left edge at mid-height moves only that edge, so the 30 px downward part is
        // dropped. Grabbing the bottom-right corner then moves both of its sides.
        drag(200, 350, -50, 30);
        assertArrayEquals(new int[]{150, 200, 500, 500}, view.getOri());
        drag(500, 500, 40, 60);
        assertArrayEquals(new int[]{150, 200, 540, 560}, view.getOri());
        // A drag from inside moves the whole 390 by 360 frame. Its right edge, 540 + 400, passes
        // 720, so it stops at 720 with left at 330; its top, 200 − 400, stops at 0 with bottom at
        // 360. The listener reports 330/720, 0, 1, 0.5.
        drag(345, 380, 400, -400);
        assertArrayEquals(new int[]{330, 0, 720, 360}, view.getOri());
        assertArrayEquals(new double[]{330 / 720.0, 0, 1, 0.5}, areas.get(areas.size() - 1), 1e-9);

        // Dragging the right edge 500 px left stops at the minimum width, 100 design px scaled for
        // 720. The top-left corner then stops at 0 on both axes.
        int min = DPIUtil.getWidthByDesignValue720(100);
        drag(720, 180, -500, 0);
        assertArrayEquals(new int[]{330, 0, 330 + min, 360}, view.getOri());
        drag(330, 0, -400, -50);
        assertArrayEquals(new int[]{0, 0, 330 + min, 360}, view.getOri());
    }

    @Test
    public void dragsOutsideTheFrameScrollThePictureWithinItsBudget() {
        // Drags at x = 50 lie outside the frame and scroll the picture instead. With 100 given as
        // the second value, three 60 px upward drags report 60, then the remaining 40, then 0, and
        // a 30 px drag down reports −30. The frame never moves, so areas stays empty.
        view.setTopBottomAvailablePx(0, 100);
        drag(50, 650, 0, -60);
        drag(50, 650, 0, -60);
        drag(50, 650, 0, -60);
        drag(50, 650, 0, 30);
        assertEquals(List.of(60, 40, 0, -30), scrolls);
        assertEquals(0, areas.size());
    }
}
