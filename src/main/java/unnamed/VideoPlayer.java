package unnamed;

/** A player of a video. */
public interface VideoPlayer {
}
