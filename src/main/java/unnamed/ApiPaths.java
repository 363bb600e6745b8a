/*
 * String constants named as API paths, grouped by area in nested interfaces. Each one is produced
 * once by StringDecoder.decodeValue when its interface is initialized. Interface fields are
 * implicitly public static final, so callers read them as ApiPaths.UserPaths.userPath1 and so on.
 */
package unnamed;

import com.xmbranch.app.StringDecoder;

public interface ApiPaths {

    interface TopicPaths {
        final String topicPath1 = StringDecoder.decodeValue("");
        final String topicPath2 = StringDecoder.decodeValue("");
    }

    interface UserPaths {
        final String userPath1 = StringDecoder.decodeValue("");
        final String userPath2 = StringDecoder.decodeValue("");
        final String userPath3 = StringDecoder.decodeValue("");
        final String userPath4 = StringDecoder.decodeValue("");
        final String userPath5 = StringDecoder.decodeValue("");
        final String userPath6 = StringDecoder.decodeValue("");
        final String userPath7 = StringDecoder.decodeValue("");
    }

    interface CommonPaths {
        final String commonPath = StringDecoder.decodeValue("");
    }

    /**
     * ServicePaths declares no fields of its own; its two nested interfaces split the service
     * constants into a common group and a user group.
     */
    interface ServicePaths {

        interface ServiceCommonPaths {
            final String serviceCommonPath1 = StringDecoder.decodeValue("");
            final String serviceCommonPath2 = StringDecoder.decodeValue("");
            final String serviceCommonPath3 = StringDecoder.decodeValue("");
            final String serviceCommonPath4 = StringDecoder.decodeValue("");
        }

        interface ServiceUserPaths {
            final String serviceUserPath1 = StringDecoder.decodeValue("");
            final String serviceUserPath2 = StringDecoder.decodeValue("");
        }
    }
}
