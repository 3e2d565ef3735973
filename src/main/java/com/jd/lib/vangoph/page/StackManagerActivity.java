/*
 * Base for pages that keep a soft reference to themselves registered with ActivityStackHelper from
 * onCreate until onDestroy.
 */
package com.jd.lib.vangoph.page;

import android.app.Activity;
import android.os.Bundle;

import com.jd.lib.vangoph.helper.ActivityStackHelper;
import com.jingdong.common.BaseActivity;
import com.jingdong.jdsdk.JDSoftReference;

/**
 * 页面基类：页面存活期间登记在ActivityStackHelper中，用于回首页
 */
public class StackManagerActivity extends BaseActivity {

    /**
     * One reference object serves both addActivity and removeActivity, so both calls name the same
     * entry, and the activity itself stays collectable.
     */
    private final JDSoftReference<Activity> reference = new JDSoftReference<Activity>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackHelper.addActivity(reference);
    }

    @Override
    protected void onDestroy() {
        ActivityStackHelper.removeActivity(reference);
        super.onDestroy();
    }
}
