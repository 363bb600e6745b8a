/*
 * Builds a simple alert dialog; the Builder makes the one dialog in its constructor, each setter
 * writes straight into it, and create() hands it over.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/** The withdraw complaint notice: a title, its text and a button that closes it. */
public class ComplaintDialog extends AlertDialog {

    protected ComplaintDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final ComplaintDialog dialog;

        public Builder(Context context) {
            dialog = new ComplaintDialog(context);
            // The positive button shows the platform OK text and only dismisses.
            dialog.setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (d, which) -> d.dismiss());
        }

        public Builder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public ComplaintDialog create() {
            // Each call returns the same instance, so setters called after create() still change
            // it.
            return dialog;
        }
    }
}
