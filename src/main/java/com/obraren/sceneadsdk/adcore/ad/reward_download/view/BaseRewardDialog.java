/*
 * Shows a dialog in the given theme whose whole content is one layout resource.
 */
package com.obraren.sceneadsdk.adcore.ad.reward_download.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/** A reward dialog drawn from one layout in one theme. */
public class BaseRewardDialog extends Dialog {

    private final int layoutId;

    /**
     * layoutId must name a layout resource; it is only read in onCreate, when the dialog is first
     * created.
     */
    public BaseRewardDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
    }
}
