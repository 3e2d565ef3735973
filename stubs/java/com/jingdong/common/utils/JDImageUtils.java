/*
 * Each load sets the drawee's failure image and its placeholder, the empty-URI drawable when the
 * URL is null or empty and the loading one otherwise; an empty URL just clears the controller, and
 * a listener hears only failures.
 */
package com.jingdong.common.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jingdong.app.util.image.JDDisplayImageOptions;
import com.jingdong.app.util.image.assist.JDFailReason;
import com.jingdong.app.util.image.listener.JDImageLoadingListener;

/**
 * Stand-in for the host's image loader: hands each load on to Fresco with the options' drawables.
 */
public class JDImageUtils {
    public static void displayImage(String url, SimpleDraweeView view, JDDisplayImageOptions options) {
        display(url, view, options, ImageRequest.RequestLevel.FULL_FETCH, null);
    }

    public static void displayImageOnlyCache(String url, SimpleDraweeView view, JDDisplayImageOptions options, JDImageLoadingListener listener) {
        display(url, view, options, ImageRequest.RequestLevel.DISK_CACHE, listener);
    }

    private static void display(final String url, final SimpleDraweeView view, JDDisplayImageOptions options,
                                ImageRequest.RequestLevel level, final JDImageLoadingListener listener) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        boolean empty = TextUtils.isEmpty(url);
        hierarchy.setPlaceholderImage(empty ? options.forEmptyUri : options.onLoading);
        hierarchy.setFailureImage(options.onFail);
        if (empty) {
            view.setController(null);
            return;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setLowestPermittedRequestLevel(level).build();
        view.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request)
                .setOldController(view.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        if (listener != null) {
                            listener.onLoadingFailed(url, view, new JDFailReason());
                        }
                    }
                }).build());
    }
}
