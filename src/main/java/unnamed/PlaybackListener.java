package unnamed;

/** Base of the listeners of a video player. */
public interface PlaybackListener {
}
