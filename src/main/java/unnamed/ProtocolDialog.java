/*
 * Shows a dialog that can't be cancelled, with text from the caller, a line holding two tappable
 * links, and agree and disagree buttons. Either button records the choice in agreed and dismisses
 * the dialog. onStop then saves agreed under PRIVACY_KEY through PreferenceHelper and passes it to
 * the listener, if one is set. Both the stored value and the callback therefore come from onStop,
 * not from the button handlers. The two ClickableSpan classes each open a routed page that is
 * given a fixed extra and the policy or agreement URL. Their link text is colored and has no
 * underline.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.router.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.utils.PreferenceHelper;
import com.xmbranch.app.StringDecoder;

/**
 * 隐私协议和隐私政策弹窗
 */
public class ProtocolDialog extends Dialog {
    public static final String PRIVACY_KEY = StringDecoder.decodeValue("");
    private TextView contentView;
    private TextView linkView;
    /**
     * Starts as false, so a stop reached without pressing agree stores false.
     */
    private boolean agreed = false;
    private Activity activity;

    private ProtocolCallback listener;

    public ProtocolDialog(Activity activity, String content) {
        super(activity, R.style.common_dialog_with_dim);
        // Android needs window features to be requested before content is set, so this must come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not dismiss the dialog, leaving the buttons to record a
        // choice.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        this.activity = activity;

        View view = LayoutInflater.from(activity).inflate(R.layout.protocol_dialog, null, false);
        linkView = view.findViewById(R.id.protocol_link_tv);
        contentView = view.findViewById(R.id.content_tv);

        // A null content is shown as an empty string.
        if (content == null) {
            content = "";
        }
        contentView.setText(content);

        view.findViewById(R.id.agree_btn).setOnClickListener(v -> onAgreeClick(v));

        view.findViewById(R.id.disagree_btn).setOnClickListener(v -> onDisagreeClick(v));

        setupProtocolText();

        setContentView(view);
    }

    private void setupProtocolText() {
        String text = StringDecoder.decodeValue("");
        String privacy = StringDecoder.decodeValue("");
        String slogan = StringDecoder.decodeValue("");
        // Each phrase must occur in text. If one is missing, indexOf returns -1 and setSpan
        // rejects a negative start. Example: a phrase found at index 5 with length 4 gives the
        // span 5 to 9.
        int privacyIndex = text.indexOf(privacy);
        int sloganIndex = text.indexOf(slogan);
        int privacyEnd = privacyIndex + privacy.length();
        int sloganEnd = sloganIndex + slogan.length();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // INCLUSIVE_EXCLUSIVE means text inserted at the start of a span joins it, while text
        // inserted at its end does not.
        spannableString.setSpan(new PrivacySpan(), privacyIndex, privacyEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AgreementSpan(), sloganIndex, sloganEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        linkView.setText(spannableString);
        // Without LinkMovementMethod the spans would get no taps. The transparent highlight stops
        // a colored background from showing on press.
        linkView.setMovementMethod(LinkMovementMethod.getInstance());
        linkView.setHighlightColor(Color.TRANSPARENT);
    }

    @SensorsDataInstrumented
    private void onAgreeClick(View v) {
        agreed = true;
        dismiss();
        // The click is reported for tracking after the dialog has been dismissed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDisagreeClick(View v) {
        agreed = false;
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(activity);
        // The choice is saved before the listener runs, so the listener can read the stored value.
        preferenceHelper.putBoolean(PRIVACY_KEY, agreed);
        preferenceHelper.commit();
        if (listener != null) {
            listener.onResult(agreed);
        }
    }

    //隐私政策
    private class PrivacySpan extends ClickableSpan {
        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View widget) {
            // Routes to a page and passes a fixed string extra plus the policy URL under a second
            // key.
            String url = WebUrls.policyUrl;
            ProviderRouter.build(StringDecoder.decodeValue(""))
                    .withString(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""))
                    .withString(StringDecoder.decodeValue(""), url).navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // The default link underline is removed and the color is set from a parsed color
            // string.
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor(StringDecoder.decodeValue("")));
        }
    }

    //隐私协议
    private class AgreementSpan extends ClickableSpan {
        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View widget) {
            // Same routing as PrivacySpan, but with the agreement URL.
            String url = WebUrls.agreementUrl;
            ProviderRouter.build(StringDecoder.decodeValue(""))
                    .withString(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""))
                    .withString(StringDecoder.decodeValue(""), url).navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor(StringDecoder.decodeValue("")));
        }
    }

    public void setListener(ProtocolCallback listener) {
        this.listener = listener;
    }

    /**
     * Called from onStop with the final value of agreed.
     */
    public interface ProtocolCallback {
        void onResult(boolean agree);
    }
}
