/*
 * Checks under Robolectric that the manifest starts MyApplication, that host initialisation handed
 * the SDK singleton this same application, and that the package's launch intent targets
 * PinterestActivity.
 */
package com.jd.lib.vangoph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jd.lib.vangoph.page.PinterestActivity;
import com.jingdong.jdsdk.JdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationFromManifestRunsHostInit() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertSame(RuntimeEnvironment.getApplication(), JdSdk.getInstance().getApplication());
        // The launch intent resolves to the activity that carries the launcher filter; if none
        // did, the next line would throw instead of asserting.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(PinterestActivity.class.getName(), launch.getComponent().getClassName());
    }
}
