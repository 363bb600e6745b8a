// Not an SDK: the blank ad that the ad-network stand-ins in stubs/ (Pangle, Kuaishou, Mintegral, Meishu,
// iQiyi, Sigmob, Umeng union, Baidu) hand out in place of a fetched one. Nothing is fetched: a load is
// answered on the main thread, with an error when the ad unit id is empty; a shown ad sends the events
// that the SDK would.
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class BlankAd {

    /** Error code of a load whose ad unit id is empty. */
    public static final int NO_UNIT = 40006;
    public static final String NO_UNIT_MSG = "empty ad unit id";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BlankAd() {
    }

    /** Makes one blank ad. */
    public interface Maker<T> {
        T make();
    }

    /** count blank ads made by maker. */
    public static <T> List<T> list(int count, Maker<T> maker) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) ads.add(maker.make());
        return ads;
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    /** Posts ok when the unit id is set, else fail. */
    public static void load(String unitId, Runnable ok, Runnable fail) {
        MAIN.post(TextUtils.isEmpty(unitId) ? fail : ok);
    }

    /** A plain block standing for an ad view: onShown once it is on screen, onClicked when tapped. */
    public static TextView view(Context context, String label, Runnable onShown, Runnable onClicked) {
        TextView v = new TextView(context);
        v.setText(label);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.DKGRAY);
        v.setBackgroundColor(Color.LTGRAY);
        v.setMinHeight(120);
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (onShown != null) onShown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        if (onClicked != null) v.setOnClickListener(x -> onClicked.run());
        return v;
    }

    /** Runs onShown once the view is on screen: now if it already is, else when it is attached. */
    public static void whenShown(View view, Runnable onShown) {
        if (view.isAttachedToWindow()) {
            onShown.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** A view with a "Close" button over it that runs onClose. */
    public static FrameLayout closable(Context context, View ad, Runnable onClose) {
        FrameLayout box = new FrameLayout(context);
        box.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(x -> onClose.run());
        box.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        return box;
    }

    /**
     * A full-screen page with a "Close" button: onShown when it shows, onPlayed just after (the blank
     * video has no length), onClosed when it is closed (button or back).
     */
    public static Dialog page(Activity activity, String label, Runnable onShown, Runnable onPlayed, Runnable onClosed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView ad = view(activity, label, null, null);
        dialog.setContentView(closable(activity, ad, dialog::dismiss));
        dialog.setOnShowListener(d -> {
            if (onShown != null) onShown.run();
            if (onPlayed != null) MAIN.post(onPlayed);
        });
        dialog.setOnDismissListener(d -> {
            if (onClosed != null) onClosed.run();
        });
        dialog.show();
        return dialog;
    }
}
