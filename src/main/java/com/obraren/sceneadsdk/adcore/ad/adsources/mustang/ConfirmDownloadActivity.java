/*
 * Builds a layout in code with the plan's name, OK and Cancel for the ad plan found among the
 * intent extras. OK starts the download through AdAppDownloader; both buttons close the activity.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.mustang;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

/**
 * Asks before an in-house ad's app is downloaded; the plan comes in the first Serializable extra.
 */
public class ConfirmDownloadActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdPlanDto plan = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Scans every extra; if several hold an AdPlanDto, the last one found is kept.
            for (String key : extras.keySet()) {
                if (extras.get(key) instanceof AdPlanDto) {
                    plan = (AdPlanDto) extras.get(key);
                }
            }
        }
        // Without a plan there is nothing to confirm, so the activity closes before any view is
        // set.
        if (plan == null) {
            finish();
            return;
        }
        // A separate final copy is needed because plan is reassigned in the loop, and a lambda can
        // capture only effectively final locals.
        final AdPlanDto confirmed = plan;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(plan.getAdName());
        Button download = new Button(this);
        download.setText(android.R.string.ok);
        download.setOnClickListener(v -> {
            AdAppDownloader.getInstance(this).download(confirmed);
            finish();
        });
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> finish());
        root.addView(name);
        root.addView(download);
        root.addView(cancel);
        setContentView(root);
    }
}
