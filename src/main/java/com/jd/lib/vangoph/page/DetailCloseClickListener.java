/*
 * Closes the detail page by finishing the activity that the fragment keeps in thisActivity.
 */
package com.jd.lib.vangoph.page;

import android.view.View;

/**
 * desc : 瀑布流详情页 关闭
 */
final class DetailCloseClickListener implements View.OnClickListener {

    final DetailFragment fragment;

    DetailCloseClickListener(DetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        //返回
        fragment.thisActivity.finish();
    }
}
