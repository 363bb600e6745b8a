/*
 * Shows a centered congratulation dialog with a transparent window background, whose medal image
 * and title depend on a number. showMedalDialog builds the dialog, picks the medal with
 * updateMedal, then shows it. The constructor inflates the layout before adjusting the window. The
 * confirm button dismisses the dialog and reports the click to analytics.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.xmbranch.app.StringDecoder;

public class MedalDialog extends Dialog {
    private ImageView medalImage;
    private TextView titleText;
    public MedalDialog(@NonNull Context context) {
        super(context);
        // The views must be found before updateMedal runs, and this constructor order ensures
        // that.
        initViews();
        initWindow();
    }

    public static void showMedalDialog(Context context, int type){
        MedalDialog dialog = new MedalDialog(context);
        dialog.updateMedal(type);
        dialog.show();
    }

    private void initViews() {
        setContentView(R.layout.dialog_pocketstep_medal_congratulation);

        findViewById(R.id.tv_confirm_btn).setOnClickListener(this::onConfirmClick);

        titleText = findViewById(R.id.tv_title);
        medalImage = findViewById(R.id.iv_medal);
    }

    /**
     * The analytics call comes after dismiss, so the click is still recorded once the dialog is
     * closing.
     */
    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initWindow() {
        Window window = getWindow();
        // The transparent background lets the layout's own shape show, and WRAP_CONTENT with
        // center gravity sizes the window to its content.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * Three tiers: anything below 21, including zero or negative, keeps medal 1; 21 to 89 gives
     * medal 2; 90 and up gives medal 3. For example, 20 keeps medal 1, 21 picks medal 2 and 90
     * picks medal 3.
     */
    private void updateMedal(int num) {
        String title = StringDecoder.decodeValue("");
        int resId = R.mipmap.img_pocket_step_medal1;
        if (num >= 21 && num < 90){
            title = StringDecoder.decodeValue("");
            resId = R.mipmap.img_pocket_step_medal2;
        }else if (num >= 90){
            title = StringDecoder.decodeValue("");
            resId = R.mipmap.img_pocket_step_medal3;
        }

        // The null checks skip any view that the layout did not provide.
        if (medalImage != null){
            medalImage.setImageResource(resId);
        }
        if (titleText != null){
            titleText.setText(title);
        }
    }
}
