/*
 * Callback for XiaomanLaunch.getEntrance: success gets a non-null entrance, failure a Volley
 * error.
 */
package com.obraren.content.scene.xiaoman;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;

public interface XiaomanEntranceListener {
    void onSuccess(@NonNull XiaomanEntrance entrance);

    void onError(VolleyError volleyError);
}
