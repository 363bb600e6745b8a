/*
 * Loads and shows a full-style Qy SDK banner for the shared ad worker base class. loadAfterInit
 * requests a banner for positionId with this object as the listener. onBannerAdLoad keeps the
 * banner and its view and reports the load, while failures go through onError to notifyError.
 * doShow attaches an interaction listener and adds the view to the container from params; the
 * SDK's show, click, close and play-error callbacks are then passed on to adListener on the main
 * thread. destroy releases the SDK banner before the base cleanup runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyBanner;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyBannerStyle;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QySdk;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public final class QyBannerAdWorker extends BaseAdWorker implements IQYNative.BannerAdListener {

    /**
     * banner广告实例
     */
    private IQyBanner banner;
    /**
     * 广告view
     */
    private View bannerView;

    public QyBannerAdWorker(final Context context,
                            final AdSource adSource,
                            final PositionConfigBean.PositionConfigItem positionConfigItem,
                            final IAdListener adListener,
                            final AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }


    @Override
    public void loadAfterInit() {
        QyAdSlot adSlot = QyAdSlot.newQyBannerAdSlot()
                .codeId(positionId)
                .bannerStyle(QyBannerStyle.QYBANNER_FULL)
                .supportNegativeFeedback(true)
                .build();
        QyClient client = QySdk.getAdClient();
        // When the SDK client is unavailable, nothing is requested and this method raises no load
        // or error callback.
        if (client != null){
            IQYNative adNative = client.createAdNative(context);
            adNative.loadBannerAd(adSlot, this);
        }
    }

    @Override
    public void onBannerAdLoad(final IQyBanner banner) {
        // A banner that has no view also counts as a failure and is reported with code -1 through
        // the same path as SDK errors.
        if (banner == null || banner.getBannerView() == null) {
            onError(-1);   //广告实例或广告view为null
        } else{
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decodeValue(""));
            // The banner is kept for doShow, isVideo and destroy, and its view is cached for
            // attaching to the container.
            this.banner = banner;
            bannerView = banner.getBannerView();
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }
    }

    @Override
    public void onError(final int code) {
        // Logs the code and passes it to notifyError with no message; this handles both SDK load
        // errors and the null checks in onBannerAdLoad.
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decodeValue("")+code);
        notifyError(code, null);
    }


    @Override
    public void doShow(final Activity activity) {
        // Shows only when a view is loaded, not yet attached to a parent, and params supplies a
        // container; otherwise the call does nothing, so a repeated doShow after a successful one
        // adds nothing.
        if (bannerView != null && bannerView.getParent() == null && params != null && params.getBannerContainer() != null) {
            // Each callback that notifies adListener posts the call through MainThreadRunner and
            // checks adListener for null inside the posted task.
            banner.setBannerInteractionListener(new IQyBanner.IAdInteractionListener() {
                @Override
                public void onAdStart() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decodeValue(""));
                }

                @Override
                public void onAdStop() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decodeValue(""));
                }

                @Override
                public void onAdShow() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decodeValue(""));
                    MainThreadRunner.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }
                    });
                }

                @Override
                public void onAdComplete() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decodeValue(""));
                    // Completion is reported as a close, just like onAdClose, but the view stays
                    // in the container.
                    MainThreadRunner.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }
                    });
                }

                @Override
                public void onAdClick() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decodeValue(""));
                    MainThreadRunner.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }
                    });

                }

                @Override
                public void onAdClose() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decodeValue(""));
                    MainThreadRunner.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }

                            // params is read again inside the task, and the view is removed only
                            // while it still has a parent, so a repeated close does not try to
                            // remove it twice.
                            ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
                            if (bannerContainer != null && bannerView != null && bannerView.getParent() != null) {
                                bannerContainer.removeView(bannerView);
                            }
                        }
                    });
                }

                @Override
                public void onAdPlayError() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decodeValue(""));
                    MainThreadRunner.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // Listeners implementing IAdListener2 receive an ErrorInfo with code
                            // -1 and the message from getErrorMessage; other listeners get the
                            // plain callback, and a null adListener matches neither test, so
                            // nothing is sent.
                            if (adListener instanceof IAdListener2){
                                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(-1, getErrorMessage(-1, null)));
                            }else if (adListener instanceof IAdListener){
                                adListener.onAdShowFailed();
                            }
                        }
                    });


                }

                @Override
                public void onRenderSuccess() {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decodeValue(""));


                }
            });

            //展示banner
            params.getBannerContainer().addView(bannerView);
        }
    }

    @Override
    public void destroy() {
        if (banner != null) {
            // The SDK banner is destroyed and cleared before the base class runs its own cleanup.
            banner.destroy();
            banner = null;
        }
        super.destroy();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    public boolean isVideo() {
        // Without a loaded banner this returns false; otherwise it compares the banner's render
        // type, ignoring case, against a decoded constant.
        if (banner != null) {
            String renderType = banner.getRenderType();
            return StringDecoder.decodeValue("").equalsIgnoreCase(renderType);
        }
        return false;
    }
}
