package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/** Shows an image from a Uri in an ImageView, as a gif, cropped, with a placeholder, or fitted. */
public interface ImageDisplayer {

    void loadGif(Context context, int width, int height, ImageView view, Uri uri);

    void loadCropped(Context context, int width, Drawable placeholderDrawable, ImageView view, Uri uri);

    void loadPlaceholder(Context context, int width, Drawable placeholderDrawable, ImageView view, Uri uri);

    void loadFit(Context context, int width, int height, ImageView view, Uri uri);

    boolean isSupported();
}
