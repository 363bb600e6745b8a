/*
 * Builds its own children in code: a message above a refresh button, centered in a vertical
 * layout. A click reaches whatever listener was set last, and reset hides the view.
 */
package com.quavafen.stepaward.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.stepaward.R;

/**
 * Shown when a page's content failed to load: a message and a refresh button that calls the listener.
 */
public class LoadFailView extends LinearLayout {
    private OnRefreshListener mListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public LoadFailView(Context context) {
        this(context, null);
    }

    public LoadFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView tip = new TextView(context);
        tip.setText(R.string.routes_load_fail);
        addView(tip);
        Button refresh = new Button(context);
        // The id lets other code find the button through R.id.btn_refresh.
        refresh.setId(R.id.btn_refresh);
        refresh.setText(R.string.routes_refresh);
        refresh.setOnClickListener(v -> {
            // Clicks before a listener is set, or after it is cleared with null, do nothing.
            if (mListener != null) {
                mListener.onRefresh();
            }
        });
        addView(refresh);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** Back to the state before the failure: hidden. */
    public void reset() {
        // GONE also frees the view's space in its parent, unlike INVISIBLE.
        setVisibility(GONE);
    }
}
