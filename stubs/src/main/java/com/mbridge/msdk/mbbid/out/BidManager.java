// Stand-in for Mintegral's header-bidding helper: the buyer uid that a bid request carries. Nothing is
// collected about the device here, so it is empty.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

public class BidManager {
    public static String getBuyerUid(Context context) {
        return "";
    }
}
