/*
 * Turns each ad callback into a short word appended to events, in arrival order, so a test can
 * check a whole sequence with one equality. closeButton finds the first Button in a view tree.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;

import java.util.ArrayList;
import java.util.List;

/** Test helper: a listener that writes down the events an AdWorker hands it, and the finder of a blank ad's Close button. */
public class AdEventRecorder extends SimpleAdListener {
    /**
     * Public so that tests read it directly; it is never cleared.
     */
    public final List<String> events = new ArrayList<>();

    @Override
    public void onAdLoaded() {
        events.add("loaded");
    }

    @Override
    public void onAdFailed(String msg) {
        events.add("failed");
    }

    @Override
    public void onAdShowed() {
        events.add("showed");
    }

    @Override
    public void onVideoFinish() {
        events.add("video");
    }

    @Override
    public void onStimulateSuccess() {
        events.add("stimulate");
    }

    @Override
    public void onRewardFinish() {
        events.add("reward");
    }

    @Override
    public void onAdClosed() {
        events.add("closed");
    }

    /**
     * Searches depth-first in child order, checking the view itself first. The first Button found
     * is returned, and a tree without one gives null.
     */
    public static Button closeButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = closeButton(((ViewGroup) view).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }
}
