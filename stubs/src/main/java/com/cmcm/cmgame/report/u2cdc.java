// Stand-in for the CMGame SDK's error report: written to the log (no report server here).
package com.cmcm.cmgame.report;

import android.util.Log;

public class u2cdc {
    /** Reports (scene, code, message). */
    public void Ꮷ(int scene, int code, String message) {
        Log.w("gamesdk_report", scene + "/" + code + ": " + message);
    }
}
