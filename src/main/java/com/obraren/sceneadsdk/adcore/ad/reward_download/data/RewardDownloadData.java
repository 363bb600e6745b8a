package com.obraren.sceneadsdk.adcore.ad.reward_download.data;

/**
 * The data of a reward download, handed to a RewardDownloadDataListener; the files read none of it.
 */
public class RewardDownloadData {
}
