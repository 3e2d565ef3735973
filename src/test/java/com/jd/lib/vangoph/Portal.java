/*
 * JUnit rule that starts a PortalServer before each test and stops it after, plus static helpers
 * the module's tests share: start() publishes the server's host in the vangoph.portal.host
 * property, touch() sends one-finger events, texts() gathers visible text, and await() pumps the
 * main looper until a condition holds.
 */
package com.jd.lib.vangoph;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jingdong.portal.PortalServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the portal stand-in on a free loopback port for each test, and waits for the module's
 * requests.
 */
public final class Portal extends ExternalResource {

    public PortalServer server;

    @Override
    protected void before() throws IOException {
        server = start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public static PortalServer start() throws IOException {
        // Port 0 asks the system for any free port, so tests need no fixed one.
        PortalServer server = new PortalServer(PortalServer.DATA_FILE, 0);
        System.setProperty("vangoph.portal.host", server.start());
        return server;
    }

    public static void touch(View target, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * The texts of the visible text views under the view, in order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE cuts off its whole subtree and yields an empty list.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Buttons extend TextView, so their labels count too; children are walked depth-first in
        // index order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Runs the main looper until the condition holds, for at most 5 s.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // idle() runs the tasks already due on the paused main looper; work posted by other
            // threads lands between polls, and the real 10 ms sleep gives it time to arrive.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition met on the last poll
            // still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
