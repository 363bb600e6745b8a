/*
 * Implements ImageDisplayer with Glide, and each method starts a load tied to the given Context
 * and writes the result into the ImageView. The GIF and fit loads use the requested width and
 * height at high priority. The cropped and placeholder variants decode a bitmap into a
 * width-by-width square center crop and show the placeholder drawable until the image arrives.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

public class GlideImageDisplayer implements ImageDisplayer {

    @Override
    public void loadGif(Context context, int width, int height, ImageView view, Uri uri) {
        Glide.with(context).asGif().load(uri).override(width, height).priority(Priority.HIGH).into(view);
    }

    @Override
    public void loadCropped(Context context, int width, Drawable placeholderDrawable, ImageView view, Uri uri) {
        Glide.with(context).asBitmap().load(uri)
                .placeholder(placeholderDrawable)
                .override(width, width)
                .centerCrop()
                .into(view);
    }

    @Override
    public void loadPlaceholder(Context context, int width, Drawable placeholderDrawable, ImageView view, Uri uri) {
        Glide.with(context).asBitmap().load(uri)
                .placeholder(placeholderDrawable)
                .override(width, width)
                .centerCrop()
                .into(view);
    }

    @Override
    public void loadFit(Context context, int width, int height, ImageView view, Uri uri) {
        Glide.with(context).load(uri).override(width, height).priority(Priority.HIGH)
                .fitCenter().into(view);
    }

    @Override
    public boolean isSupported() {
        // Reports support unconditionally, so callers can use this displayer without checking for
        // a fallback.
        return true;
    }
}
