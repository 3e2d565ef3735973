/*
 * On click, runs the LoginHelper login flow with the fragment's activity, then reports a click
 * event with fixed page and event ids.
 */
package com.jd.lib.vangoph.page;

import android.view.View;

import com.jd.lib.vangoph.helper.LoginHelper;
import com.jingdong.jdsdk.mta.JDMtaUtils;

/**
 * desc : 我的喜欢 点击
 */
final class MyCollectionClickListener implements View.OnClickListener {

    final DetailFragment fragment;

    MyCollectionClickListener(DetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        LoginHelper.loginThen(fragment.thisActivity);
        JDMtaUtils.onClickWithPageId(fragment.thisActivity,"WaterfallDetail_MyCollection", "DetailFragment","1","Waterfall_Detail");
    }
}
