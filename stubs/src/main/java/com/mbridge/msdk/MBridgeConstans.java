// Stand-in for Mintegral's (com.mbridge.msdk) constants (only those the app names).
package com.mbridge.msdk;

public class MBridgeConstans {
    public static final String PLACEMENT_ID = "placement_id";
    public static final String PROPERTIES_UNIT_ID = "unit_id";
}
