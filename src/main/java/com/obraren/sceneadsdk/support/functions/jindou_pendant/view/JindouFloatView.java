package com.obraren.sceneadsdk.support.functions.jindou_pendant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/** The gold-bean recycling pendant: hidden until a page starts it for its ad path. */
public class JindouFloatView extends TextView {

    private SceneAdPath adPath;

    public JindouFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startListener(SceneAdPath path) {
        adPath = path;
        setVisibility(View.VISIBLE);
    }
}
