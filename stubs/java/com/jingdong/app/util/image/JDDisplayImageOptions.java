package com.jingdong.app.util.image;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the host's image options: the drawables shown while loading, on failure and for an
 * empty address.
 */
public class JDDisplayImageOptions {
    public Drawable onLoading;
    public Drawable onFail;
    public Drawable forEmptyUri;

    public JDDisplayImageOptions showImageOnLoading(Drawable drawable) {
        onLoading = drawable;
        return this;
    }

    public JDDisplayImageOptions showImageOnFail(Drawable drawable) {
        onFail = drawable;
        return this;
    }

    public JDDisplayImageOptions showImageForEmptyUri(Drawable drawable) {
        forEmptyUri = drawable;
        return this;
    }
}
