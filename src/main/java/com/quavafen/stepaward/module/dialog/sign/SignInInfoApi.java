package com.quavafen.stepaward.module.dialog.sign;

import com.obraren.tool.network.AccountManager;
import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.network.response.IResponse;

/** The user's sign-in state, from the sign-info endpoint that SignApi also reads. */
public final class SignInInfoApi {

    private SignInInfoApi() {
    }

    public static void requestSignInInfo(IResponse<SignInBean> response) {
        NetworkInitializer.post(AccountManager.buildUrl("tool-step-service/api/signInfo")).execute(response);
    }
}
