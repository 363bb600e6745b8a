package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadData;

public class RewardDownloadListener implements RewardDownloadObserver {
    @Override
    public void onDataReady(RewardDownloadData data) {
    }
}
