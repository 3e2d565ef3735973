/*
 * Listener for a cache-only image load that acts only on failure. It retries the same url with a
 * normal display call whose loading, empty-uri and failure images are all the stored placeholder.
 */
package com.jd.lib.vangoph.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jingdong.app.util.image.JDDisplayImageOptions;
import com.jingdong.app.util.image.assist.JDFailReason;
import com.jingdong.app.util.image.listener.JDImageLoadingListener;
import com.jingdong.common.utils.JDImageUtils;

final class ImageLoadFallbackListener implements JDImageLoadingListener {
    final String url;
    final SimpleDraweeView view;
    final Drawable placeholder;

    ImageLoadFallbackListener(String url, SimpleDraweeView view, Drawable placeholder) {
        this.url = url;
        this.view = view;
        this.placeholder = placeholder;
    }

    public final void onLoadingStarted(String imageLoadUrl, View view) {
    }

    public final void onLoadingFailed(String imageLoadUrl, View view, JDFailReason failReason) {
        // Uses the url, view and placeholder captured at construction rather than the callback's
        // arguments and attaches no listener, so a second failure just shows the placeholder.
        JDImageUtils.displayImage(this.url, this.view, (new JDDisplayImageOptions()).showImageOnFail(this.placeholder).showImageForEmptyUri(this.placeholder).showImageOnLoading(this.placeholder));
    }

    public final void onLoadingComplete(String imageLoadUrl, View view, Bitmap loadedImage) {
    }

    public final void onLoadingCancelled(String imageLoadUrl, View view) {
    }
}
