/*
 * Holds string constants in nested interfaces, each produced by StringDecoder.decodeValue when its
 * interface is initialized.
 */
package unnamed;

import com.xmbranch.app.StringDecoder;

public interface AppConstants {
    interface Tags {
        String value = StringDecoder.decodeValue("");

        interface TagsDetail {
            String value = StringDecoder.decodeValue("");
        }

    }

    interface Paths {
        String value = StringDecoder.decodeValue("");

        interface SubPaths {
            String value = StringDecoder.decodeValue("");
        }
    }
}
