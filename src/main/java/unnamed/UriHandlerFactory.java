/*
 * Hands out launch handlers: each call returns a new DefaultPluginTask, whatever the action.
 */
package unnamed;

import com.xmbranch.app.StringDecoder;

public class UriHandlerFactory {

    public static AbstractUriHandler create(String action) {
        if (action.hashCode() == 523476144) {
            action.equals(StringDecoder.decodeValue(""));
        }
        return new DefaultPluginTask();
    }

}
