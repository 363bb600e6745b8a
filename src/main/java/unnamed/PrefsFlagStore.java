/*
 * Persists one boolean flag in a preference store bound to the SDK's application; reading it gives
 * true until it has been set.
 */
package unnamed;

import com.quavafen.stepaward.business.utils.PreferenceHelper;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class PrefsFlagStore {

    private final PreferenceHelper store = new PreferenceHelper(SceneAdSdk.getApplication(), StringDecoder.decodeValue(""));

    public void setFlag(boolean flag) {
        store.putBoolean(StringDecoder.decodeValue(""), flag);
    }

    public boolean isFlag() {
        return store.getBooleanWithDefault(StringDecoder.decodeValue(""), true);
    }

}
