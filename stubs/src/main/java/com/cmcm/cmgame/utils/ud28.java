// Stand-in for the CMGame SDK's settings holder; the game SDK is never set up here, so all are blank.
package com.cmcm.cmgame.utils;

import android.content.Context;

public final class ud28 {
    /** The app context. */
    public static Context จ() {
        return null;
    }

    /** The game app id. */
    public static String ⷓ() {
        return "";
    }

    /** The client install id. */
    public static String ᰓ() {
        return "";
    }

    /** The game user id. */
    public static long ⵗ() {
        return 0L;
    }
}
