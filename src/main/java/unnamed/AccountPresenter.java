/*
 * Drives the account page. Each resume pushes the locally stored drop count to the view, together
 * with the medal id and medal name derived from it, then asynchronously requests user info and
 * caches it. The cached UserInfo gates logout and login navigation, and both treat a null or
 * not-logged-in record as logged out. A successful logout clears the stored WeChat token, posts a
 * LoginStatusRefreshEvent, and refetches user info so the cache and view show the new state.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.stepaward.business.event.LoginStatusRefreshEvent;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.obraren.sociallib.view.AccountView;
import com.obraren.tool.network.response.IResponse;
import com.youbale.stepcounter.utils.DropUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 功    能：我的页面处理类
 */
public class AccountPresenter extends BasePresenter<AccountView> {

    /**
     * Last user info from a successful fetch. It stays null until the first response arrives, and
     * a failed fetch leaves it unchanged.
     */
    private UserInfo userInfo;


    public AccountPresenter(Context appContext, AccountView host) {
        super(appContext, host);
    }


    private void refreshDropInfo() {
        DropUtils dropUtils = DropUtils.getInstance(appContext);
        int dropNumber = dropUtils.getDropNumber();
        // Medal id and name are both derived from the same drop count, so the view receives three
        // values that agree with each other.
        int madelByDrop = dropUtils.getMadelByDrop(dropNumber);
        String madelNameByDrop = dropUtils.getMadelNameByDrop(dropNumber);
        host.get().initMedalData(madelByDrop, madelNameByDrop, dropNumber);
    }


    @Override
    public void resume() {
        // Drop info is read locally and shown at once, while user info only reaches the view
        // later, when the request returns.
        refreshDropInfo();
        fetchUserInfo();
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    public void fetchUserInfo() {
        UserApi.requestUserInfo(new IResponse<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                AccountPresenter.this.userInfo = userInfo;
                AccountView view = host.get();
                // The response can arrive after host.get() has started returning null, in which
                // case the record is still cached but no view is updated.
                if (view != null) {
                    view.updateUserInfo(userInfo);
                }
            }

            @Override
            public void onFailure(String errorCode, String errMsg) {

            }
        });
    }

    public void logout() {
        // Logout is refused with a toast unless a fetched record says the user is logged in.
        if (userInfo == null || !userInfo.isLogin()) {
            ToastUtils.showShort("\u8bf7\u5148\u767b\u5f55\u5e10\u53f7\u518d\u64cd\u4f5c");
            return;
        }

        UserApi.logout(new IResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                WeChatAccountManager.setWechatToken("");
                EventBus.getDefault().post(new LoginStatusRefreshEvent(4));
                ToastUtils.showShort("\u6ce8\u9500\u8d26\u53f7\u6210\u529f");
                // Refetching replaces the cached record, so later logout and login checks see the
                // post-logout state.
                fetchUserInfo();
            }

            @Override
            public void onFailure(String errorCode, String errMsg) {
                ToastUtils.showShort("\u6ce8\u9500\u5e10\u53f7\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5");
            }
        });
    }

    public void navigateToLoginIfNeeded() {
        // Navigates only when there is no fetched record or it reports not logged in; otherwise it
        // does nothing.
        if (userInfo == null || !userInfo.isLogin()) {
            ARouter.getInstance().build("/account/login").navigation();
        }
    }

}
