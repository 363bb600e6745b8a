/*
 * Shows a short dialog with a rewarded coin amount, then flies a copy of its coin icon to a target
 * view. The constructor sets the amount and posts flyToTarget, which adds a floating coin through
 * WindowManager and builds the flight animator without starting it. show schedules a
 * self-dismissal after 2000 ms, and onDismissed starts the animator 300 ms after closing, so the
 * coin flies only once the dialog is gone. When the flight ends the floating view is removed and
 * the listener told.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quavafen.stepaward.R;
import com.obraren.sceneadsdk.support.views.ticker.TickerView;

public class CoinChangeDialog extends Dialog {

    private ImageView mCoinImageView;
    /**
     * Kept in a field so onDismissed removes the same task that show posted.
     */
    private Runnable mDismissCallback = () -> dismissIfShowing();
    /**
     * Stays null when flyToTarget returns early, which onDismissed takes to mean there is nothing
     * to fly.
     */
    private ValueAnimator mAnimator;

    /**
     * @param context 上下文
     * @param reward  奖励金币数和单位
     * @param view    金币数文字的View
     */
    public CoinChangeDialog(Context context, String reward, View view, CoinChangeDialog.AnimationEndListener listener) {
        super(context, R.style.common_dialog);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.dialog_coin_change_perceive, null, false);
        mCoinImageView = root.findViewById(R.id.iv_coin);
        TickerView textView = root.findViewById(R.id.tv_coin);
        textView.setText(com.xmbranch.app.u13b5.ஊ(""));
        textView.setText(reward);
        setContentView(root);

        setOnDismissListener((dialog -> onDismissed(dialog)));

        // View.post runs this only once the coin view is attached, when getLocationOnScreen can
        // report its position.
        this.mCoinImageView.post(() -> flyToTarget(view, listener));
    }


    private void startAnimation() {
        mAnimator.start();
    }

    private void flyToTarget(final View target, final CoinChangeDialog.AnimationEndListener listener) {
        // With no target nothing is built, the listener is never called and the dialog simply
        // closes.
        if (target == null) {
            return;
        }

        int[] sourceLocation = new int[2];
        mCoinImageView.getLocationOnScreen(sourceLocation);

        Log.e(com.xmbranch.app.u13b5.ஊ(""), sourceLocation[0] + com.xmbranch.app.u13b5.ஊ("")  + sourceLocation[1]);
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(com.xmbranch.app.u13b5.ஊ(""));
        if (windowManager == null) {
            // no window service under this name: the coin does not fly, the new total still shows
            if (listener != null) {
                listener.onAnimationEnd();
            }
            return;
        }

        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        final View coinImageView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_coin_change_perceive_2, null);
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.x = sourceLocation[0];
        // The status bar height is taken off both the start and the end y, so both ends of the
        // flight are measured in the same frame.
        layoutParams.y = sourceLocation[1] - StatusBarHelper.getStatusBarHeight(getContext().getResources());
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        coinImageView.setLayoutParams(layoutParams);
        windowManager.addView(coinImageView, layoutParams);
        // Once the floating copy is up, the dialog's own coin is hidden so only one coin shows.
        coinImageView.post(() -> hideIcon());

        int[] targetLocation = new int[2];
        target.getLocationOnScreen(targetLocation);

        mAnimator = ValueAnimator.ofInt(layoutParams.y, targetLocation[1] - StatusBarHelper.getStatusBarHeight(getContext().getResources()));
        mAnimator.setDuration(600);
        mAnimator.addUpdateListener(animation -> {
            layoutParams.y = (int) animation.getAnimatedValue();
            // x moves linearly with the fraction while y follows the animated int; e.g. from x 100
            // to 500, fraction 0.5 gives 100 - (100 - 500) * 0.5 = 300.
            layoutParams.x = (int) (sourceLocation[0] - (sourceLocation[0] - targetLocation[0]) * animation.getAnimatedFraction());
            // Alpha and scale fall together from 1 to 0.4; at fraction 0.5 both are 0.7.
            coinImageView.setAlpha((float) (1 - animation.getAnimatedFraction() * 0.6));
            coinImageView.setScaleX((float) (1 - animation.getAnimatedFraction() * 0.6));
            coinImageView.setScaleY((float) (1 - animation.getAnimatedFraction() * 0.6));
            windowManager.updateViewLayout(coinImageView, layoutParams);
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (coinImageView != null) {
                    windowManager.removeViewImmediate(coinImageView);
                }
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

    }

    private void dismissIfShowing() {
        if (isShowing()) {
            cancel();
        }
    }

    private void onDismissed(DialogInterface dialog) {
        // Dropping the pending self-dismissal keeps a manual dismiss from being followed by a
        // second cancel.
        UiHandler.removeCallbacks(mDismissCallback);
        if (mAnimator == null) {
            return;
        }
        UiHandler.postDelayed((this::startAnimation), 300);
    }

    private void hideIcon() {
        mCoinImageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().setWindowAnimations(R.style.perceive_dialog_animation);
    }

    @Override
    public void show() {
        super.show();
        // After 2000 ms the dialog cancels itself if still showing; cancel dismisses it, which
        // runs onDismissed and so starts the flight.
        UiHandler.postDelayed(mDismissCallback, 2000);
    }

    public interface AnimationEndListener {
        void onAnimationEnd();
    }
}
