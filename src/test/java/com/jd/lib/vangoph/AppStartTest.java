package com.jd.lib.vangoph;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
    }
}
