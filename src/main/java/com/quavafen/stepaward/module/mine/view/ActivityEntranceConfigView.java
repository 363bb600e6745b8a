/*
 * Builds a row of clickable entries for the Mine tab from a list of view configs; each item passes
 * its jump URL to SceneAdSdk.launch.
 */
package com.quavafen.stepaward.module.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;

import java.util.List;

/** The row of activity entries on the Mine tab: one per entry, each opening its SDK page. */
public class ActivityEntranceConfigView extends LinearLayout {

    public ActivityEntranceConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The row is cleared first, so each call replaces the entries instead of adding to them. The
     * items share the width equally, and an empty list leaves the row empty.
     */
    public void setData(List<UserInfo.MyViewConfig> entries) {
        removeAllViews();
        for (UserInfo.MyViewConfig entry : entries) {
            TextView item = new TextView(getContext());
            item.setText(entry.getTitle());
            item.setGravity(Gravity.CENTER);
            item.setBackgroundResource(R.color.screens_gold);
            item.setTextColor(getResources().getColor(R.color.screens_text, null));
            // The lambda captures this entry, so each item launches its own URL.
            item.setOnClickListener(v -> SceneAdSdk.launch(getContext(), entry.getJumpUrl()));
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
