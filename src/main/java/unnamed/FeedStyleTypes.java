/*
 * String keys that name feed ad layouts: big, small or three images, horizontal or vertical video,
 * or other.
 */
package unnamed;

public interface FeedStyleTypes {
    String TYPE_OTHER = "other";
    String TYPE_HORIZONTAL_VIDEO = "horizontal_video";
    String TYPE_VERTICAL_VIDEO = "vertical_video";
    String TYPE_THREE_IMAGE = "three_image";
    String TYPE_SMALL_IMAGE = "small_image";
    String TYPE_BIG_IMAGE = "big_image";
}
