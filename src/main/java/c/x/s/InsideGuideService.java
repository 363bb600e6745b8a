package c.x.s;

/**
 * The in-app guide's service; its log tag prefixes the guide statistics' logs.
 */
public final class InsideGuideService {

    public static final String TAG = "InsideGuideService";

    private InsideGuideService() {
    }
}
