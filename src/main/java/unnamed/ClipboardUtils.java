/*
 * Reads and replaces the system clipboard's primary clip through the ClipboardManager obtained
 * from the given Context.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    /**
     * 获取粘贴板的内容
     */
    public static CharSequence getClipboardText(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb == null) {
            // An unavailable clipboard service yields an empty string rather than null.
            return "";
        }
        ClipData clip = cmb.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            ClipData.Item item = clip.getItemAt(0);
            if (item != null) {
                // Only the first item is read. ClipData.Item.getText returns null for items that
                // hold a URI or intent rather than text.
                return item.getText();
            }
        }
        return "";
    }

    /**
     * 复制到粘贴板
     */
    public static void copyToClipboard(Context context, CharSequence label, CharSequence text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            // The label is the clip's description, and the new clip replaces whatever was on the
            // clipboard.
            ClipData clip = ClipData.newPlainText(label, text);
            clipboardManager.setPrimaryClip(clip);
        }
    }
}
