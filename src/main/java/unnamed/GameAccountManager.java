package unnamed;

import com.cmcm.cmgame.utils.u784;

/**
 * The game account of the user: the token the game server gave at sign-in and the payload that
 * restores the account, kept in the game SDK's preferences.
 */
public class GameAccountManager {
    private static final String KEY_TOKEN = "cmcp-user-token";
    private static final String KEY_RESTORE = "cmcp-restore-payload";
    private static final GameAccountManager INSTANCE = new GameAccountManager();
    private String token;
    private String restorePayload;

    public static GameAccountManager getInstance() {
        return INSTANCE;
    }

    /** Reads the account back from the preferences. */
    public void refreshToken() {
        token = u784.Ꮅ(KEY_TOKEN, "");
        restorePayload = u784.Ꮅ(KEY_RESTORE, "");
    }

    public String getToken() {
        return token;
    }

    public String getRestorePayload() {
        return restorePayload;
    }

    public boolean isLogin() {
        return token != null && !token.isEmpty();
    }
}
