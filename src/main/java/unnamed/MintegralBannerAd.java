/*
 * Loads and shows a Mintegral banner ad as a loader in the bidding ad framework. loadAdInternal
 * sizes and builds an MBBannerView, wires its SDK callbacks to the shared IAdListener, and loads
 * either normally or from a bid token; doShow later attaches that view to the banner container
 * from the worker params. The loaded and loadFailed flags stop late or repeated failure callbacks
 * from calling loadNext again. Pause, resume and destroy are passed on to the view, and destroy
 * detaches it from its parent before releasing it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;

/**
 * Mintegral sdk 横幅
 *
 */
public class MintegralBannerAd extends BiddingAdLoader {


    /**
     * Replaced on each loadAdInternal call and null before the first one, which the lifecycle and
     * show methods check for.
     */
    private MBBannerView bannerView;
    /**
     * 广告是否加载成功
     */
    private boolean loaded;
    /**
     * 是否加载失败
     */
    private boolean loadFailed;

    public MintegralBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (bannerView != null) {
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            bannerView.release();
        }
    }



    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    public boolean isSupportCache() {
        // Caching and preloading are offered only when the inherited activity field is non-null.
        return activity != null;
    }

    @Override
    public boolean isSupportPreLoad() {
        return activity != null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.onResume();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Only a created view with no parent is attached, so repeated show calls do not add it
        // twice; without a container nothing is shown.
        if (bannerView != null && bannerView.getParent() == null) {
            if (params == null || params.getBannerContainer() == null) {
                return;
            }
            // The SDK gets the showing activity through a WeakReference, so holding it there does
            // not keep the activity alive.
            MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<Activity>(activity));
            params.getBannerContainer().addView(bannerView);
        }
    }

    @Override
    protected void loadAdInternal() {
        // 320 dp is the fallback width when there is no container or it has not been measured yet
        // (width 0).
        int bannerWidth = 320;

        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            int paddingRight = container.getPaddingRight();
            int paddingLeft = container.getPaddingLeft();

            int containerWidth = container.getWidth();
            // The usable width excludes horizontal padding and is converted from pixels to dp; for
            // example a 1080 px container with 24 px padding on each side leaves 1032 px to
            // convert.
            containerWidth = containerWidth - paddingLeft - paddingRight;
            if (containerWidth > 0) {
                bannerWidth = PxUtils.px2dip(containerWidth);
            }
        }


        // The same 45 dp height goes into the BannerSize for the SDK and, converted to pixels,
        // into the view's layout height.
        float bannerHeight = 45;

        bannerView = new MBBannerView(context);
        BannerSize bannerSize = new BannerSize(5, bannerWidth, (int) bannerHeight);
        //初始化三个参数：2. 分别是 广告位类型，banner的宽和高, 3. 具体的广告位id
        bannerView.init(bannerSize, portionId, portionId2);

        //使用传入宽高初始化banner，根据传入的宽高来适配banner的宽高。不设置，则使用广告默认的宽高；
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PxUtils.dip2px(bannerHeight)));


        //轮播时间，为0不轮播
        bannerView.setRefreshTime(15);

        //是否允许点击Banner 关闭 按钮
        bannerView.setAllowShowCloseBtn(true);

        //设置Banner广告事件监听
        bannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onLoadFailed(MBridgeIds unitId, String reason) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue("") + reason);
                // The SDK may report failure after success or more than once; only the first
                // failure before any success calls loadNext and loadFailStat.
                if (loaded || loadFailed) {
                    return;
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue("") + reason);
                loadNext();
                loadFailStat(reason);
                loadFailed = true;
            }

            @Override
            public void onLoadSuccessed(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                // Marks success so later failure callbacks are ignored, and resets the inherited
                // click and show-notified flags for this new ad.
                loaded = true;
                mIsClick = false;
                mIsNotifyShowEvent = false;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onLogImpression(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // The bid win is reported on impression, after the listener has been told the ad
                // was shown.
                reportWin();
            }

            @Override
            public void onClick(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onLeaveApp(MBridgeIds unitId) {

            }

            @Override
            public void showFullScreen(MBridgeIds unitId) {

            }

            @Override
            public void closeFullScreen(MBridgeIds unitId) {

            }

            @Override
            public void onCloseBanner(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decodeValue(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }

            }
        });

        // A non-empty inherited bid token selects the bid load; otherwise a normal load is made.
        if (TextUtils.isEmpty(bidToken)) {
            //加载广告
            bannerView.load();
        }else{

            bannerView.loadFromBid(bidToken);
        }
    }
}
