// Stand-in for the CMGame SDK's device id: the Android id.
package com.cmcm.cmgame.utils;

import android.content.Context;
import android.provider.Settings;

public final class u372f {
    public static String 㝜(Context context) {
        if (context == null) return "";
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
