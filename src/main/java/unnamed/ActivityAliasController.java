/*
 * Keeps a static switch that a network request sets, and registers the alias, launch and main
 * activity classes with the mall provider when the request returns true. fetchStatus is
 * asynchronous and updates the switch only on success. isEnabled returns the current switch value,
 * which is false until a successful response changes it.
 */
package unnamed;

import com.quavafen.stepaward.business.utils.LogUtils;
import com.quavafen.stepaward.module.lauch.AliasMainActivity;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xmbranch.app.StringDecoder;
import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.network.response.IResponse;

import java.util.Arrays;

/**
 * 主activity别名控制
 */
public class ActivityAliasController {

    private static final String TAG = StringDecoder.decodeValue("");

    /**
     * Starts false, so isEnabled reports false before fetchStatus has answered or after the
     * request fails.
     */
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns at once and the result arrives later through the callbacks, so isEnabled can still
     * give the old value right after this call.
     */
    public static void fetchStatus() {

        NetworkInitializer.newRequest(StringDecoder.decodeValue(""))
                .execute(new IResponse<Boolean>() {
                    @Override
                    public void onFailure(final String errorCode, final String error) {
                        // A failure leaves enabled unchanged and only logs its current value.
                        LogUtils.log(TAG, StringDecoder.decodeValue("") + enabled);
                    }

                    @Override
                    public void onSuccess(final Boolean status) {
                        // The Boolean is unboxed on assignment, so a null status throws
                        // NullPointerException here.
                        enabled = status;
                        LogUtils.log(TAG, StringDecoder.decodeValue("") + enabled);
                        // Registration happens only on a true result, and a false result
                        // unregisters nothing that was registered before.
                        if (enabled) {
                            ProviderManager.getInstance().getMallProvider()
                                    .registerActivityClasses(Arrays.asList(AliasMainActivity.class, LaunchActivity.class, MainActivity.class));
                            LogUtils.log(TAG, StringDecoder.decodeValue("") + enabled);
                        }
                    }
                });
    }
}
