package com.quavafen.stepaward.module.lauch;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.sceneadsdk.privacyAgreement.AgreementReporter;
import com.obraren.tool.statistics.SensorsDataHelper;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.utils.PreferenceHelper;

import unnamed.ProtocolDialog;

/**
 * The launcher: until the user has agreed to the user agreement and privacy policy it shows the
 * consent dialog (its showing and the answer reported: action one shown, two agreed, three refused);
 * once agreed it opens the main page.
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        if (PreferenceHelper.getInstance(this).getBooleanWithDefault(ProtocolDialog.PRIVACY_KEY, false)) {
            openMain();
        } else {
            showProtocol();
        }
    }

    private void showProtocol() {
        ProtocolDialog dialog = new ProtocolDialog(this, getString(R.string.protocol_dialog_content));
        dialog.setListener(agree -> {
            if (agree) {
                // collection starts first, so that the answer itself is collected
                SensorsDataHelper.startDataCollection(this);
                AgreementReporter.reportInt(AgreementReporter.ActionType.ACTION_AGREE);
                openMain();
            } else {
                AgreementReporter.reportInt(AgreementReporter.ActionType.ACTION_DISAGREE);
                finish();
            }
        });
        dialog.show();
        AgreementReporter.reportInt(AgreementReporter.ActionType.ACTION_SHOW);
    }

    private void openMain() {
        ARouter.getInstance().build("/main/MainPage").navigation(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finish();
            }
        });
    }
}
