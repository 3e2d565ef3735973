/*
 * Jumps to the goods page. The detail's "goodsJump" field holds a JSON string, which is parsed
 * into a JumpEntity and passed to JumpUtil with request code -1.
 */
package com.jd.lib.vangoph.page;

import android.view.View;

import com.jd.framework.json.JDJSON;
import com.jingdong.common.entity.JumpEntity;
import com.jingdong.common.jump.JumpUtil;

/**
 * 详情页 去看商品
 */
final class GoodsClickListener implements View.OnClickListener {

    final DetailFragment fragment;

    GoodsClickListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        JumpUtil.execJump(fragment.thisActivity, JDJSON.parseObject(fragment.pinDetail.optString("goodsJump"), JumpEntity.class), -1);
    }
}
