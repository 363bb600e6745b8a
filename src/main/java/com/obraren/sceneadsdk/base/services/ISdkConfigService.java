package com.obraren.sceneadsdk.base.services;

import android.content.Context;

/**
 * What the SDK's statistics read about the user and this run: the city, and how many ads were shown and clicked.
 */
public interface ISdkConfigService {

    String getCity();

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
