/*
 * Hosts a DetailFragment. It copies pinId, ratio, image and color from the launching intent into
 * the fragment's arguments, then adds the fragment through FragmentHelper.
 */
package com.jd.lib.vangoph.page;

import android.os.Bundle;

import com.jd.lib.vangoph.helper.FragmentHelper;

/**
 * 卡片详情页，由卡片的跳转打开：pinId、ratio、image、color交给DetailFragment
 */
public class DetailActivity extends StackManagerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        // A missing pinId becomes 0; the strings below are null when absent.
        bundle.putInt("pinId", getIntent().getIntExtra("pinId", 0));
        // Ratio travels as a string; DetailFragment parses it and treats null as no ratio.
        bundle.putString("ratio", getIntent().getStringExtra("ratio"));
        bundle.putString("image", getIntent().getStringExtra("image"));
        bundle.putString("color", getIntent().getStringExtra("color"));
        DetailFragment detailFragment = new DetailFragment();
        detailFragment.setArguments(bundle);
        FragmentHelper.addFragment(getSupportFragmentManager(), detailFragment);
    }
}
