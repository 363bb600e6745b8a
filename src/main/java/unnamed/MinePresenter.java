/*
 * Fetches the signed-in user's info and the withdraw configuration from the server and passes each
 * answer to the MineView it was built with. The two requests are independent and may be made in
 * any order. Each one answers through an IResponse callback: success hands the parsed bean to the
 * view, and failure becomes an error call on the view. The Context given to the constructor is not
 * kept.
 */
package unnamed;

import android.content.Context;

import com.obraren.tool.network.AccountManager;
import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;
import com.quavafen.stepaward.module.mine.view.MineView;
import com.xmbranch.app.StringDecoder;

/** Loads the Mine tab's user info and withdraw tiers from the server and hands them to the view. */
public class MinePresenter {

    /** The request path is one of the app's hidden strings. */
    private static final String WITHDRAW_CONFIG_PATH = StringDecoder.decodeValue("");

    private final MineView view;

    public MinePresenter(Context context, MineView view) {
        this.view = view;
    }

    public void requestUserInfo() {
        // On success the view receives the user info first and only then is asked to show the
        // floating view, so that view can rely on the data already being set. A failure passes
        // only the server message, not the code.
        UserApi.requestUserInfo(new IResponse<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                view.updateUserInfo(userInfo);
                view.showFloatJinDouView();
            }

            @Override
            public void onFailure(String code, String msg) {
                view.commonNetworkFail(msg);
            }
        });
    }

    public void requestWithdrawConfig() {
        // Posts to WITHDRAW_CONFIG_PATH, made into a full URL by AccountManager.buildUrl. A
        // failure calls showError with neither the code nor the message.
        NetworkInitializer.post(AccountManager.buildUrl(WITHDRAW_CONFIG_PATH)).execute(new IResponse<WithdrawConfig>() {
            @Override
            public void onSuccess(WithdrawConfig data) {
                view.updateWithdrawConfig(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                view.showError();
            }
        });
    }
}
