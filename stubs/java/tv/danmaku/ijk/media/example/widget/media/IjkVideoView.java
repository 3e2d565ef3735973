/*
 * Stores given values but never plays or calls back; releasing just clears the path.
 */
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the host's video player view (a device: it keeps what it is given, plays nothing).
 */
public class IjkVideoView extends FrameLayout {
    private IPlayerControl.PlayerOptions options;
    private IPlayerControl.OnPlayerStateListener listener;
    private String videoPath;

    public IjkVideoView(Context context) {
        super(context);
    }

    public void setPlayerOptions(IPlayerControl.PlayerOptions options) {
        this.options = options;
    }

    public void setOnPlayerStateListener(IPlayerControl.OnPlayerStateListener listener) {
        this.listener = listener;
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void releaseInThread(boolean clearTargetState) {
        videoPath = null;
    }
}
