/*
 * Hosts a PinterestFragment for one topic. The int "topicId" extra, 0 when absent, is passed to
 * the fragment as a string argument. Like the picture selection page, it holds font scaling at the
 * default by overriding getResources.
 */
package com.jd.lib.vangoph.page;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.jd.lib.vangoph.helper.FragmentHelper;

public class PinterestActivity extends StackManagerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int topicId = getIntent().getIntExtra("topicId", 0);
        Bundle bundle = new Bundle();
        // The id is stored as a string, so the fragment has to read it with getString, not getInt.
        bundle.putString("topicId", String.valueOf(topicId));
        PinterestFragment pinterestFragment = new PinterestFragment();
        pinterestFragment.setArguments(bundle);
        FragmentHelper.addFragment(getSupportFragmentManager(), pinterestFragment);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // Every lookup through this method resets the configuration to defaults, which keeps
        // fontScale at 1.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();// 设置默认
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
