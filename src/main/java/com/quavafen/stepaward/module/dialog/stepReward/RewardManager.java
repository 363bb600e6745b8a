/*
 * Claims a step reward from the server and reports the outcome to the user in a toast. grant posts
 * the step count, coins and reward id to a path built by AccountManager.buildUrl; success shows
 * the coins through routes_coin, failure shows the server's message. The activity given to the
 * constructor supplies the strings and the toast context.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import android.app.Activity;
import android.widget.Toast;

import com.obraren.tool.network.AccountManager;
import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.R;
import com.xmbranch.app.StringDecoder;

import unnamed.ToastHelper;

/** Claims a step reward on the server once its video has been watched, and tells the user the result. */
public class RewardManager {

    /** The request path is one of the app's hidden strings. */
    private static final String STEP_REWARD_PATH = StringDecoder.decodeValue("");

    /**
     * Used for the toasts and the coin string in both replies.
     */
    private final Activity activity;

    public RewardManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * The success toast shows rewardCoins as passed here, not a figure from the reply, whose body
     * is not read.
     */
    public void grant(int stepCount, int rewardCoins, String rewardId) {
        NetworkInitializer.post(AccountManager.buildUrl(STEP_REWARD_PATH))
                .addParam("stepCount", stepCount)
                .addParam("coin", rewardCoins)
                .addParam("rewardId", rewardId)
                .execute(new IResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastHelper.makeToast(activity, activity.getString(R.string.routes_coin, rewardCoins),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // The server's msg is shown as is; the code is not used.
                        ToastHelper.makeToast(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
