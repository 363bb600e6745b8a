package unnamed;

import com.xmbranch.app.StringDecoder;

/**
 * Nine string constants, each produced by StringDecoder.decodeValue once when the interface is
 * initialized, so any cost or failure of the decoding happens then.
 */
public interface StringConstants {
    String STRING_1 =  StringDecoder.decodeValue("");
    String STRING_2 =  StringDecoder.decodeValue("");
    String STRING_3 =  StringDecoder.decodeValue("");
    String STRING_4 =  StringDecoder.decodeValue("");
    String STRING_5 =  StringDecoder.decodeValue("");
    String STRING_6 =  StringDecoder.decodeValue("");
    String STRING_7 =  StringDecoder.decodeValue("");
    String STRING_8 =  StringDecoder.decodeValue("");
    String STRING_9 =  StringDecoder.decodeValue("");
}
