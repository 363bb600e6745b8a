/*
 * Keeps one StageTimer per request id in a static map and forwards ad lifecycle events to it.
 * register must run first for an id: it builds the timer, pulls a numeric session id out of the
 * request id and stores the timer, replacing any earlier one for the same id. Each dispatch method
 * then looks the timer up and calls one fixed setter on it. Events for an id that was never
 * registered are dropped. getController hands the stored timer back to callers that read it.
 */
package unnamed;

import com.xmbranch.app.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Desc: 统计事件分发器
 */
public class AdEventDispatcher {

    /**
     * Shared by all the static methods and keyed by the full request id string, so ids that differ
     * in any character get separate timers.
     */
    private static Map<String, StageTimer> controllers = new HashMap<>();

    public static void register(String requestId) {
        StageTimer controller = new StageTimer();

        // Stays 0 when no token carries the prefix or when its remainder does not parse as a long.
        long sessionId = 0;
        // Splits the request id on a decoded delimiter set; the false argument keeps the
        // delimiters themselves out of the token stream.
        StringTokenizer stringTokenizer = new StringTokenizer(requestId, StringDecoder.decodeValue("Dhc="), false);
        while (stringTokenizer.hasMoreTokens()) {
            String token = stringTokenizer.nextToken();
            if (token != null && token.startsWith(StringDecoder.decodeValue("Q1UN"))) {
                try {
                    // replace removes every occurrence of the prefix in the token, not only the
                    // leading one; a NumberFormatException is swallowed, so the session id falls
                    // back to 0.
                    sessionId = Long.parseLong(token.replace(StringDecoder.decodeValue("Q1UN"), ""));
                } catch (Exception e) {
                }
                // Stops at the first token with the prefix even when its number failed to parse,
                // so later tokens are never tried.
                break;
            }
        }
        controller.setSessionId(sessionId);
        controllers.put(requestId, controller);
    }

    public static StageTimer getController(String requestId) {
        // Returns null for an id that was never registered.
        return controllers.get(requestId);
    }

    public static void dispatchCreate(String requestId) {
        // Every dispatch method follows this guard, so an unknown id is ignored without error;
        // only the StageTimer setter differs, for example setAdShowTime here.
        if (controllers.get(requestId) != null) {
            controllers.get(requestId).setAdShowTime();
        }
    }

    public static void dispatchError(String requestId) {
        if (controllers.get(requestId) != null) {
            controllers.get(requestId).setAdStartTime();
        }
    }

    public static void dispatchResume(String requestId) {
        if (controllers.get(requestId) != null) {
            controllers.get(requestId).setLoadStartTime();
        }
    }

    public static void dispatchStop(String requestId) {
        if (controllers.get(requestId) != null) {
            controllers.get(requestId).setLoadEndTime();
        }
    }

    public static void dispatchDestroy(String requestId) {
        if (controllers.get(requestId) != null) {
            controllers.get(requestId).setLoadFinishTime();
        }
    }

    public static void dispatchStart(String requestId) {
        if (controllers.get(requestId) != null) {
            controllers.get(requestId).setRequestTime();
        }
    }

    public static void dispatchPause(String requestId) {
        if (controllers.get(requestId) != null) {
            controllers.get(requestId).setBeginTime();
        }
    }

    public static void dispatchShow(String requestId) {
        if (controllers.get(requestId) != null) {
            controllers.get(requestId).setFinishTime();
        }
    }

    public static void dispatchClick(String requestId) {
        if (controllers.get(requestId) != null) {
            controllers.get(requestId).setResumeTime();
        }

    }

    public static void dispatchClose(String requestId) {
        if (controllers.get(requestId) != null) {
            controllers.get(requestId).setClickTime();
        }
    }

    public static void dispatchReady(String requestId) {
        if (controllers.get(requestId) != null) {
            controllers.get(requestId).setLastPageTime();
        }
    }

    public static void dispatchFail(String requestId) {
        // dispatchStart and dispatchFail both route to setRequestTime.
        if (controllers.get(requestId) != null) {
            controllers.get(requestId).setRequestTime();
        }
    }

    public static void dispatchPlay(String requestId) {
        if (controllers.get(requestId) != null) {
            controllers.get(requestId).setPageStartTime();
        }
    }

    public static void dispatchComplete(String requestId) {
        if (controllers.get(requestId) != null) {
            controllers.get(requestId).setViewTime();
        }
    }

    public static void dispatchRefresh(String requestId) {
        if (controllers.get(requestId) != null) {
            controllers.get(requestId).setRenderTime();
        }
    }

    public static void dispatchReset(String requestId) {
        if (controllers.get(requestId) != null) {
            controllers.get(requestId).setStartTime();
        }
    }

    public static void dispatchLoad(String requestId) {
        if (controllers.get(requestId) != null) {
            controllers.get(requestId).setLoadTime();
        }
    }
}
