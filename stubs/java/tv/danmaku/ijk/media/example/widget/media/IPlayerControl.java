/*
 * Holds player options and declares state callbacks; nothing here reads the options.
 */
package tv.danmaku.ijk.media.example.widget.media;

/**
 * Stand-in for the host video player's options and state callbacks (a device: nothing plays).
 */
public interface IPlayerControl {
    class PlayerOptions {
        private final boolean isLive;
        private boolean requestAudioFocus = true;

        public PlayerOptions(boolean isLive) {
            this.isLive = isLive;
        }

        public void setIsRequestAudioFocus(boolean requestAudioFocus) {
            this.requestAudioFocus = requestAudioFocus;
        }
    }

    interface OnPlayerStateListener {
        void onCreatePlayer();

        void onPrepared(long time);

        void onCompletion();

        void onSeekComplete();

        boolean onError(int what, int extra);

        boolean onInfo(int what, int extra);
    }
}
