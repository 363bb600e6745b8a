package unnamed;

import com.obraren.content.model.ContentConfig;

/**
 * What the news feed plugin shows: the Baidu app key, placement and channel (slot), and its entrance.
 */
public class InfoParams {
    private final String appKey;
    private final int placementId;
    private final String slotId;
    private final ContentConfig contentConfig;

    public InfoParams(String appKey, int placementId, String slotId, ContentConfig contentConfig) {
        this.appKey = appKey;
        this.placementId = placementId;
        this.slotId = slotId;
        this.contentConfig = contentConfig;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getPlacementId() {
        return placementId;
    }

    public String getSlotId() {
        return slotId;
    }

    public ContentConfig getContentConfig() {
        return contentConfig;
    }
}
