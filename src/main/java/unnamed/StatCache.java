package unnamed;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;
import com.obraren.sceneadsdk.statistics.cache.repository.StatRepository;

import java.util.List;

/**
 * Hands the rows taken from the Stat table to the uploader; rows whose upload fails go back into the table.
 */
final class StatCache {

    private final EventUploader uploader;

    StatCache(EventUploader uploader) {
        this.uploader = uploader;
    }

    void saveAll(final List<Stat> stats) {
        if (stats == null || stats.isEmpty()) {
            return;
        }
        uploader.uploadStats(stats, ok -> LogUtils.logd(null, "uploaded " + stats.size()), error -> {
            LogUtils.loge(null, "upload failed, kept: " + error.getMessage());
            StatRepository.getDatabase().getQueryExecutor().execute(() -> StatRepository.getDao().insertAll(stats));
        });
    }
}
