package com.jd.lib.vangoph;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jingdong.portal.PortalServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Starts the portal stand-in on a free loopback port and waits for the module's requests.
 */
public final class Portal {

    public static PortalServer start() throws IOException {
        PortalServer server = new PortalServer(PortalServer.DATA_FILE, 0);
        System.setProperty("vangoph.portal.host", server.start());
        return server;
    }

    /**
     * Runs the main looper until the condition holds, for at most 5 s.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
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
