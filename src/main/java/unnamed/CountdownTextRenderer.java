/*
 * Shows a countdown number in the wrapped TextView and hides the view once the count drops below
 * zero.
 */
package unnamed;

import android.widget.TextView;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

/**
 * 倒计时组件，计时结束后需要隐藏
 */
public class CountdownTextRenderer extends TextRenderer {

    public CountdownTextRenderer(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int countdownTime) {
        TextView textView = getTextView();
        if (textView != null) {
            textView.setText(String.format(StringDecoder.decodeValue("FFVD"), countdownTime));
        }
        // Zero is still shown; only a negative value hides the view. The text is set before
        // hiding, so render(-1) writes the text and then hides it.
        if (countdownTime < 0) {
            ViewUtils.hide(textView);
        }
    }
}
