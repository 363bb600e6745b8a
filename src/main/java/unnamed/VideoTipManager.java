/*
 * Keeps at most one tip at the top of the screen. Each show first cancels the previous tip, then
 * builds a TextView with the text and a left icon on the SDK's application context and shows it as
 * a long-duration toast.
 */
package unnamed;

import android.text.Spanned;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/** A tip shown at the top of the screen while a reward video plays. */
public final class VideoTipManager {

    private static final VideoTipManager INSTANCE = new VideoTipManager();
    /**
     * The toast now on screen, or null after hideVideoTip.
     */
    private Toast tip;

    public static VideoTipManager getInstance() {
        return INSTANCE;
    }

    public void showTopTip(Spanned text, int iconRes) {
        hideVideoTip();
        TextView view = new TextView(SceneAdSdk.getApplication());
        view.setText(text);
        view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        tip = new Toast(SceneAdSdk.getApplication());
        tip.setView(view);
        tip.setGravity(Gravity.TOP, 0, 0);
        tip.setDuration(Toast.LENGTH_LONG);
        tip.show();
    }

    public void hideVideoTip() {
        if (tip != null) {
            tip.cancel();
            tip = null;
        }
    }
}
