package unnamed;

/**
 * Supplies the fixed token endpoint that GameTokenManager.requestToken calls.
 */
public class GameTokenUrl {

    public static String getTokenUrl() {
        return "https://gamepay.cmcm.com/v1/thirdgame/getToken";
    }
}
