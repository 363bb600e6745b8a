package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

public final class ViewUtils {

    private ViewUtils() {
    }

    /** Whether the view scrolls its own content, so that a touch inside it is not handed to its children. */
    public static boolean isScrollLocked(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof HorizontalScrollView
                || view instanceof WebView || view instanceof ScrollingView || view instanceof NestedScrollingChild;
    }
}
