// Stand-in for the CMGame SDK's (com.cmcm.cmgame, obfuscated names kept as called) app-info holder: with no
// game SDK set up here, the app id is empty.
package com.cmcm.cmgame;

public final class ub8a {
    private static final ub8a INSTANCE = new ub8a();
    private String appId = "";

    public static ub8a 㴙() {
        return INSTANCE;
    }

    /** The game app id. */
    public String 㝜() {
        return appId;
    }
}
