// Stand-in for Meishu's banner callbacks.
package com.meishu.sdk.core.ad.banner;

import com.meishu.sdk.core.loader.IAdLoadListener;

public interface BannerAdListener extends IAdLoadListener<IBannerAd> {
}
