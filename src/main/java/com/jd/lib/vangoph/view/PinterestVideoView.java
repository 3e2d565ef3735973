/*
 * Wraps one IjkVideoView that fills this FrameLayout and sets it up the same way from either
 * constructor. Callers pass a source through setVideoPath, which forwards it to the wrapped
 * player. When the window visibility becomes GONE, the player is released via
 * releaseInThread(true).
 */
package com.jd.lib.vangoph.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

/**
 * 提供PinterestVideo列表页面使用的播放器
 */
public class PinterestVideoView extends FrameLayout {

    private IjkVideoView ijkVideoView;

    public PinterestVideoView(Context context) {
        super(context);
        initView(context);
    }

    public PinterestVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only GONE triggers the release; INVISIBLE leaves the player as it is.
        if (View.GONE == visibility && ijkVideoView != null) {
            ijkVideoView.releaseInThread(true);
        }
    }

    public void setVideoPath(String path) {
        if (ijkVideoView != null) {
            ijkVideoView.setVideoPath(path);
        }
    }

    private void initView(Context context) {
        ijkVideoView = new IjkVideoView(context);
        //设置播放器的配置
        IPlayerControl.PlayerOptions options = new IPlayerControl.PlayerOptions(false);
        options.setIsRequestAudioFocus(false);
        ijkVideoView.setPlayerOptions(options);
        // Every callback is empty, and onError and onInfo return false, so these events are
        // reported back as not handled here.
        ijkVideoView.setOnPlayerStateListener(new IPlayerControl.OnPlayerStateListener() {
            @Override
            public void onCreatePlayer() {

            }

            @Override
            public void onPrepared(long time) {

            }

            @Override
            public void onCompletion() {

            }

            @Override
            public void onSeekComplete() {

            }

            @Override
            public boolean onError(int what, int extra) {
                return false;
            }

            @Override
            public boolean onInfo(int what, int extra) {
                return false;
            }
        });

        // MATCH_PARENT in both directions makes the video area track whatever size this container
        // is given.
        addView(ijkVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
