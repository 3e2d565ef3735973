/*
 * Opens the crop-search page for the card shown on the detail page. The card's id, ratio, image
 * and width, plus the detail's anchors, go along as intent extras.
 */
package com.jd.lib.vangoph.page;

import android.content.Intent;
import android.view.View;

/**
 * 详情页 以图搜图：打开裁切搜索页，带上卡片的id、比例、图片、宽度和锚点
 */
final class GoCropClickListener implements View.OnClickListener {

    final DetailFragment fragment;

    GoCropClickListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Nothing to search until the details have come.
        if (fragment.pin != null) {
            Intent intent = new Intent(fragment.thisActivity, PicSelectionActivity.class);
            intent.putExtra("pinId", fragment.pin.id);
            intent.putExtra("ratio", fragment.pin.getRatio());
            intent.putExtra("image", fragment.pin.image);
            intent.putExtra("width", fragment.pin.width);
            // Anchors are read as a string from the raw detail JSON rather than from the pin
            // model.
            intent.putExtra("anchors", fragment.pinDetail.optString("anchors"));
            fragment.thisActivity.startActivity(intent);
        }
    }
}
