// Stand-in for Meishu's (com.meishu.sdk) ad data; the blank ads name no advertiser.
package com.meishu.sdk.core.domain;

public class SdkAdInfo {
    public String getAderId() {
        return "";
    }
}
