package unnamed;

/** A view that shows a video. */
public interface VideoView {
}
