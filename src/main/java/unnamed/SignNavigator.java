package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens the sign-in page, telling it where the user came from. */
public final class SignNavigator {

    private SignNavigator() {
    }

    public static void openSign(Context context, String entry) {
        ARouter.getInstance().build("/main/SignPage").withString("entry", entry).navigation(context);
    }
}
