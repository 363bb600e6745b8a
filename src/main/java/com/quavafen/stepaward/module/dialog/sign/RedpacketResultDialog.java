/*
 * Full-screen dialog that reports an opened sign-in red packet. The owner builds it with an
 * activity, then calls showResult with the reply's figures; showResult fills the views and shows
 * the dialog unless the activity is finishing. Continue dismisses it and finishes that activity
 * too.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.databinding.SignInRedpacketResultDialogLayoutBinding;

import java.util.Locale;

/** The opened sign-in red packet: the coins it gave, the coins held and their worth, the withdraw limit. */
public class RedpacketResultDialog extends Dialog {

    /**
     * Supplies the strings and is the page finished on continue.
     */
    private final Activity activity;
    private final SignInRedpacketResultDialogLayoutBinding binding;

    public RedpacketResultDialog(Activity activity) {
        super(activity, R.style.SceneDialogFullScreen);
        this.activity = activity;
        // Back and outside taps don't close it, so continue is the only way out and it always ends
        // the activity as well.
        setCancelable(false);
        binding = SignInRedpacketResultDialogLayoutBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
        binding.continueBtn.setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
    }

    /**
     * coin is the held balance and signInAwardCoin the reward, both as text; a negative
     * withdrawLimit hides the limit line.
     */
    public void showResult(String coin, String signInAwardCoin, double withdrawLimit, String enter) {
        binding.rewardTv.setText(signInAwardCoin);
        int held = 0;
        try {
            // held stays 0 when coin is not a whole number, so the worth then shows ≈0.00 while
            // the raw coin text still appears.
            held = Integer.parseInt(coin);
        } catch (NumberFormatException ignored) {
        }
        binding.remainMoneyTv.setText(activity.getString(R.string.screens_coin_held, coin));
        // Worth at 10000 coins to one unit: coin "25000" gives 25000 / 10000f = 2.5, printed as
        // ≈2.50 followed by the yuan string.
        binding.tvExchange.setText(String.format(Locale.CHINA, "≈%.2f", held / 10000f) + activity.getString(R.string.screens_yuan));
        // A negative limit hides the line; 0 or more is formatted into screens_withdraw_limit.
        if (withdrawLimit < 0) {
            binding.tvWithdrawLimit.setVisibility(View.GONE);
        } else {
            binding.tvWithdrawLimit.setText(activity.getString(R.string.screens_withdraw_limit, withdrawLimit));
        }
        // Showing a dialog on a finishing activity can throw a bad window token error, so in that
        // case the dialog stays hidden.
        if (!activity.isFinishing()) {
            show();
        }
    }
}
