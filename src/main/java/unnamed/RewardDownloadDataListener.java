/*
 * Callback that receives the reward download data once it is ready.
 */
package unnamed;

public interface RewardDownloadDataListener {
    void onDataReady(com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadData data);
}
