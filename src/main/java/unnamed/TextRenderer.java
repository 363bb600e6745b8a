package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/** Draws a number of seconds into a text view that it does not keep alive. */
public abstract class TextRenderer {

    private final WeakReference<TextView> textView;

    public TextRenderer(TextView textView) {
        this.textView = new WeakReference<>(textView);
    }

    public TextView getTextView() {
        return textView.get();
    }

    public abstract void render(int countdownTime);
}
