/*
 * Interface holding four string constants, each set once at class initialization from
 * StringDecoder.decodeValue.
 */
package unnamed;

import com.xmbranch.app.StringDecoder;

public interface EncodedKeys {
    String KEY_ONE = StringDecoder.decodeValue("");
    String KEY_TWO = StringDecoder.decodeValue("");
    String KEY_THREE = StringDecoder.decodeValue("");
    String KEY_FOUR = StringDecoder.decodeValue("");
}
