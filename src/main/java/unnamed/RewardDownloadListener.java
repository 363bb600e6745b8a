/*
 * Listener whose onDataReady does nothing, so delivered reward download data is dropped.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadData;

public class RewardDownloadListener implements RewardDownloadDataListener {
    @Override
    public void onDataReady(RewardDownloadData data) {
    }
}
