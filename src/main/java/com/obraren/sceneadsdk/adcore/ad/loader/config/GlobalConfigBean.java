package com.obraren.sceneadsdk.adcore.ad.loader.config;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;

import java.util.List;

/**
 * The ad config of every position at once, as AdConfigCache keeps it.
 */
public class GlobalConfigBean {
    public List<PositionConfigBean> configs;
}
