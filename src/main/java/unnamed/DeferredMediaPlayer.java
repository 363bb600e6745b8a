/*
 * A MediaPlayer that sends its buffering, completion, video-size, error and prepared callbacks
 * through one dispatcher, so an event that fires before the caller sets a listener is kept and
 * replayed as soon as that listener is set. The constructor registers the dispatcher with the real
 * player through super, and the overridden setters only change the dispatcher's target. As a
 * result, the platform reports to the dispatcher no matter when callers attach. For each event
 * type only the latest undelivered event is kept. release() releases the player first and then
 * drops every target listener.
 */
package unnamed;

import android.media.MediaPlayer;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class DeferredMediaPlayer extends MediaPlayer {
    /**
     * Created in the field initializer so that it already exists when the constructor registers
     * it.
     */
    private final ListenerDispatcher listenerDispatcher = new ListenerDispatcher();

    public DeferredMediaPlayer() {
        // The calls go through super because the overridden setters below would only store the
        // dispatcher as its own forwarding target.
        super.setOnBufferingUpdateListener(listenerDispatcher);
        super.setOnCompletionListener(listenerDispatcher);
        super.setOnVideoSizeChangedListener(listenerDispatcher);
        super.setOnErrorListener(listenerDispatcher);
        super.setOnPreparedListener(listenerDispatcher);
    }

    @Override
    public void release() {
        // Only the target listeners are cleared. Stored pending events stay, so a listener set
        // after release still receives any event that was held.
        super.release();
        listenerDispatcher.clearListeners();
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        // Passing null detaches the caller's listener; later buffering updates are then stored as
        // pending again instead of being dropped.
        listenerDispatcher.setBufferingUpdateListener(l);
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        listenerDispatcher.setCompletionListener(l);
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        listenerDispatcher.setErrorListener(l);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        listenerDispatcher.setPreparedListener(l);
    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener l) {
        listenerDispatcher.setVideoSizeChangedListener(l);
    }

    /**
     * Holds the percent of the last buffering update that arrived while no listener was set.
     */
    private static final class PendingBufferingUpdate extends DeferredMediaPlayer.PendingPlayerEvent {
        private int percent;

        private PendingBufferingUpdate() {
            super();
        }
    }

    /**
     * Keeps both error codes so that a late listener receives the same what and extra values the
     * player reported.
     */
    private static final class PendingError extends DeferredMediaPlayer.PendingPlayerEvent {
        private int what;
        private int extra;

        private PendingError() {
            super();
        }
    }

    private static final class PendingVideoSizeChange extends DeferredMediaPlayer.PendingPlayerEvent {
        private int width;
        private int height;

        private PendingVideoSizeChange() {
            super();
        }
    }

    /**
     * A base holder that carries only the player; prepared and completion events use it directly
     * because they have no other data.
     */
    private static class PendingPlayerEvent {
        protected MediaPlayer player;

        private PendingPlayerEvent() {
        }
    }

    /**
     * Each target listener field is paired with a pending slot. A slot is filled only while its
     * listener is null and is emptied once it is delivered, so each stored event reaches a
     * listener at most once.
     */
    private static final class ListenerDispatcher implements OnBufferingUpdateListener, OnPreparedListener, OnCompletionListener, OnVideoSizeChangedListener, OnErrorListener {
        private OnBufferingUpdateListener bufferingUpdateListener;
        private OnErrorListener errorListener;
        private OnPreparedListener preparedListener;
        private OnCompletionListener completionListener;
        private OnVideoSizeChangedListener videoSizeListener;
        private DeferredMediaPlayer.PendingBufferingUpdate pendingBufferingUpdate;
        private DeferredMediaPlayer.PendingError pendingError;
        private DeferredMediaPlayer.PendingPlayerEvent pendingPrepared;
        private DeferredMediaPlayer.PendingPlayerEvent pendingCompletion;
        private DeferredMediaPlayer.PendingVideoSizeChange pendingVideoSizeChange;

        private ListenerDispatcher() {
        }

        private void setBufferingUpdateListener(OnBufferingUpdateListener bufferingUpdateListener) {
            this.bufferingUpdateListener = bufferingUpdateListener;
            // The listener is stored before the replay, so an event that fires during the replay
            // goes straight to it. The replay passes the stored player and then clears the slot,
            // so setting the listener again replays nothing.
            if (this.pendingBufferingUpdate != null && bufferingUpdateListener != null) {
                bufferingUpdateListener.onBufferingUpdate(this.pendingBufferingUpdate.player, this.pendingBufferingUpdate.percent);
                this.pendingBufferingUpdate = null;
            }

        }

        private void setPreparedListener(OnPreparedListener p) {
            this.preparedListener = p;
            if (this.pendingPrepared != null && p != null) {
                p.onPrepared(this.pendingPrepared.player);
                this.pendingPrepared = null;
            }

        }

        private void setVideoSizeChangedListener(OnVideoSizeChangedListener vscListener) {
            this.videoSizeListener = vscListener;
            if (this.pendingVideoSizeChange != null && vscListener != null) {
                vscListener.onVideoSizeChanged(this.pendingVideoSizeChange.player, this.pendingVideoSizeChange.width, this.pendingVideoSizeChange.height);
                this.pendingVideoSizeChange = null;
            }

        }

        private void setErrorListener(OnErrorListener listener) {
            this.errorListener = listener;
            if (this.pendingError != null && listener != null) {
                // The boolean returned by the replayed onError is discarded, because the player
                // already received false when the error was stored.
                listener.onError(this.pendingError.player, this.pendingError.what, this.pendingError.extra);
                this.pendingError = null;
            }

        }

        /**
         * Pending slots are left untouched here; only the targets are removed.
         */
        private void clearListeners() {
            this.bufferingUpdateListener = null;
            this.errorListener = null;
            this.preparedListener = null;
            this.completionListener = null;
            this.videoSizeListener = null;
            LogUtils.logi(null, StringDecoder.decodeValue(""));
        }

        private void setCompletionListener(OnCompletionListener completionListener) {
            this.completionListener = completionListener;
            if (this.pendingCompletion != null && completionListener != null) {
                completionListener.onCompletion(this.pendingCompletion.player);
                this.pendingCompletion = null;
            }

        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (this.bufferingUpdateListener != null) {
                this.bufferingUpdateListener.onBufferingUpdate(mp, percent);
            } else {
                // The holder is created once and overwritten afterwards. Example: updates at 20
                // and then 45 with no listener mean a later listener receives only 45.
                if (this.pendingBufferingUpdate == null) {
                    this.pendingBufferingUpdate = new DeferredMediaPlayer.PendingBufferingUpdate();
                }

                this.pendingBufferingUpdate.player = mp;
                this.pendingBufferingUpdate.percent = percent;
            }

            LogUtils.logi(null, StringDecoder.decodeValue("") + percent);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (this.completionListener != null) {
                this.completionListener.onCompletion(mp);
            } else {
                if (this.pendingCompletion == null) {
                    this.pendingCompletion = new DeferredMediaPlayer.PendingPlayerEvent();
                }

                this.pendingCompletion.player = mp;
            }

            LogUtils.logi(null, StringDecoder.decodeValue(""));
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            LogUtils.logi(null, StringDecoder.decodeValue("") + what + StringDecoder.decodeValue("") + extra);
            // The listener's result is returned so that the player itself decides what follows the
            // error.
            if (this.errorListener != null) {
                return this.errorListener.onError(mp, what, extra);
            } else {
                if (this.pendingError == null) {
                    this.pendingError = new DeferredMediaPlayer.PendingError();
                }

                this.pendingError.player = mp;
                this.pendingError.what = what;
                this.pendingError.extra = extra;
                // False tells MediaPlayer that the error went unhandled, and MediaPlayer then
                // calls onCompletion. That completion is stored as pending too if no completion
                // listener is set.
                return false;
            }
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (this.preparedListener != null) {
                this.preparedListener.onPrepared(mp);
            } else {
                if (this.pendingPrepared == null) {
                    this.pendingPrepared = new DeferredMediaPlayer.PendingPlayerEvent();
                }

                this.pendingPrepared.player = mp;
            }

            LogUtils.logi(null, StringDecoder.decodeValue(""));
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (this.videoSizeListener != null) {
                this.videoSizeListener.onVideoSizeChanged(mp, width, height);
            } else {
                if (this.pendingVideoSizeChange == null) {
                    this.pendingVideoSizeChange = new DeferredMediaPlayer.PendingVideoSizeChange();
                }

                this.pendingVideoSizeChange.player = mp;
                this.pendingVideoSizeChange.width = width;
                this.pendingVideoSizeChange.height = height;
            }

            LogUtils.logi(null, StringDecoder.decodeValue("") + width + StringDecoder.decodeValue("") + height);
        }
    }
}
