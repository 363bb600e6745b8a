package com.obraren.sceneadsdk.adcore.ad.reward_download.data;

/**
 * The data of a reward download, handed to a RewardDownloadDataListener, which reads none of it.
 */
public class RewardDownloadData {
}
