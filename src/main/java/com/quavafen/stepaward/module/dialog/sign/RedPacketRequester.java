/*
 * Sends the sign-in red packet request for a given type and turns the network reply into a
 * NetCallback result. The request posts to a path built by AccountManager.buildUrl; a reply with
 * no data counts as a failure, so callers see success only with a non-null SignInResultBean.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.content.Context;

import com.obraren.sceneadsdk.base.net.NetCallback;
import com.obraren.sceneadsdk.base.net.NetCallbackUtils;
import com.obraren.tool.network.AccountManager;
import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.network.response.IResponse;
import com.xmbranch.app.StringDecoder;

/** Opens the sign-in red packet on the server. */
public class RedPacketRequester {

    /** The request path is one of the app's hidden strings. */
    private static final String SIGN_IN_REWARD_PATH = StringDecoder.decodeValue("");

    /**
     * Takes a context but keeps no state, so each call to requestSignInReward stands alone.
     */
    public RedPacketRequester(Context context) {
    }

    /**
     * type goes to the server as the "type" parameter; both outcomes reach the callback through
     * NetCallbackUtils.
     */
    public void requestSignInReward(int type, NetCallback<SignInResultBean> callback) {
        NetworkInitializer.post(AccountManager.buildUrl(SIGN_IN_REWARD_PATH))
                .addParam("type", type)
                .execute(new IResponse<SignInResultBean>() {
                    @Override
                    public void onSuccess(SignInResultBean data) {
                        // A successful reply without a body is reported as a failure with no
                        // message text, so success always carries data.
                        if (data == null) {
                            NetCallbackUtils.fail(callback, "");
                        } else {
                            NetCallbackUtils.success(callback, data);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // The server's code is dropped; only msg reaches the caller.
                        NetCallbackUtils.fail(callback, msg);
                    }
                });
    }
}
