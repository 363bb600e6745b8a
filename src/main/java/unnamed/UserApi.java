package unnamed;

import com.obraren.tool.network.AccountManager;
import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.xmbranch.app.StringDecoder;

/** The user's account on the server: its info, and closing it. The paths are among the app's hidden strings. */
public final class UserApi {

    private static final String USER_INFO_PATH = StringDecoder.decodeValue("");
    private static final String LOGOUT_PATH = StringDecoder.decodeValue("");

    private UserApi() {
    }

    public static void requestUserInfo(IResponse<UserInfo> response) {
        NetworkInitializer.post(AccountManager.buildUrl(USER_INFO_PATH)).execute(response);
    }

    public static void logout(IResponse<Object> response) {
        NetworkInitializer.post(AccountManager.buildUrl(LOGOUT_PATH)).execute(response);
    }
}
