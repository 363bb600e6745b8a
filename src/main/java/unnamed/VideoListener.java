/*
 * Player listener contract that extends PlaybackListener and OnRefreshStateChangedListener with
 * callbacks for errors, playback start and completion, progress, status and size changes, mute and
 * pause. Each callback receives the VideoView or VideoPlayer involved.
 */
package unnamed;

/**
 * 视频播放器监听器接口
 */
public interface VideoListener extends PlaybackListener, OnRefreshStateChangedListener {

    //********************* Basic Listener *********************
    void onError(VideoView view, int producer, int extra);

    //********************* Playback Listener *********************
    void onPlaybackStarted(VideoPlayer instance, int duration, int speed);

    void onStatusChanged(VideoView instance, boolean running, float progress, int duration, int speed, int ratio);

    void onComplete(VideoPlayer instance, int position, int total);

    void onProgress(VideoView instance, int duration, int speed);

    void onVideoSize(VideoPlayer instance, boolean running, float progress, int duration, int speed, int ratio);

    void onMute(VideoView instance, boolean running);

    void onPause(VideoPlayer instance, boolean running);

}
