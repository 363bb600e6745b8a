/*
 * Builds a white vertical card in code: a title, a description and a View button, with the ad's
 * media view put at the top once data arrives. The button serves as the click view, and the card
 * itself is the container the caller places.
 */
package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/** The plain style of a self-rendered ad: its media (if any), title, description and a button. */
public class NativeAdStyle28 implements INativeAdRender {
    protected final LinearLayout root;
    protected final TextView title;
    protected final TextView description;
    protected final Button button;

    /**
     * The views are created in code with no layout file and are stacked title, description,
     * button.
     */
    public NativeAdStyle28(Context context, ViewGroup adContainer) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        description = new TextView(context);
        description.setTextColor(Color.DKGRAY);
        button = new Button(context);
        button.setText("View");
        root.addView(title);
        root.addView(description);
        root.addView(button);
    }

    @Override
    public void setNativeData(NativeAd<?> nativeAd) {
        View media = nativeAd.getAdvancedView();
        // A media view that already has a parent is skipped, since adding it again would throw.
        // Index 0 puts it above the title, so a second call with the same view adds it only once.
        if (media != null && media.getParent() == null) {
            root.addView(media, 0);
        }
        title.setText(nativeAd.getTitle());
        description.setText(nativeAd.getDescription());
    }

    @Override
    public ViewGroup getAdContainer() {
        return root;
    }

    @Override
    public View getClickView() {
        return button;
    }
}
