// Stand-in for iQiyi's entry point: the ad client is always there (nothing to initialise, nothing fetched).
package com.mcto.sspsdk;

public final class QySdk {
    private static final QyClient CLIENT = new QyClient();

    private QySdk() {
    }

    public static QyClient getAdClient() {
        return CLIENT;
    }
}
