package com.quavafen.stepaward.business.ab;

import java.util.HashMap;
import java.util.Map;

/** The A/B groups the server put this user in, by test id ("" when not in the test). */
public final class CommonABTestManager {

    private static final Map<Integer, String> GROUPS = new HashMap<>();

    private CommonABTestManager() {
    }

    public static synchronized void setTestGroup(int testId, String group) {
        GROUPS.put(testId, group);
    }

    public static synchronized String getTestGroup(int testId) {
        String group = GROUPS.get(testId);
        return group == null ? "" : group;
    }
}
