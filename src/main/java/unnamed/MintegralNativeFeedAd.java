/*
 * Loads and shows a Mintegral advanced native feed ad inside the banner container from params.
 * loadAdInternal builds the handler sized from the container width, wires the SDK callbacks to
 * adListener and starts loading; a load failure records a stat and passes on through loadNext.
 * doShow later adds the handler's view only if the ad is ready and the view has no parent;
 * otherwise it reports a show failure. destroy detaches and releases the handler, so a later show
 * fails until a new load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;

/**
 * Mintegral竞价信息流广告加载类
 */
public class MintegralNativeFeedAd extends BiddingAdLoader {
    /**
     * Set by loadAdInternal when an activity is present and cleared by destroy; null means nothing
     * is loaded or the ad was released.
     */
    private MBNativeAdvancedHandler nativeAdHandler;

    public MintegralNativeFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * 上报展示失败并回调监听
     */
    private void notifyShowFailed(String message) {
        // Prefixes a decoded label before logging and recording the failure stat.
        message = StringDecoder.decode("") + message;
        LogUtils.logi(null, StringDecoder.decode("") + message);
        loadFailStat(message);

        // IAdListener2 listeners receive an ErrorInfo with code -1 and the message; other non-null
        // listeners get the no-argument callback.
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1, message));
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Detaches the ad view from its parent before release; a failed removal is only printed,
        // and release still runs.
        if (nativeAdHandler != null) {
            if (nativeAdHandler.getAdViewGroup() != null) {
                if (nativeAdHandler.getAdViewGroup().getParent() != null) {
                    ViewGroup parent = (ViewGroup) nativeAdHandler.getAdViewGroup().getParent();
                    try {
                        parent.removeView(nativeAdHandler.getAdViewGroup());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            nativeAdHandler.release();
            nativeAdHandler = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdHandler == null) {
            notifyShowFailed(StringDecoder.decode(""));
            return;
        }
        // Success needs a ready handler, a banner container and an ad view with no parent; any
        // other case reports a show failure.
        boolean isShowSuccess = false;
        if (nativeAdHandler != null) {
            boolean ready = nativeAdHandler.isReady();
            if (ready) {
                // 广告已经ready
                ViewGroup adViewGroup = nativeAdHandler.getAdViewGroup();
                if (params.getBannerContainer() != null) {
                    if (adViewGroup.getParent() == null) {
                        isShowSuccess = true;
                        // Gives the SDK the current activity by weak reference, adds the view,
                        // then resumes the handler once it is in the container.
                        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<Activity>(activity));
                        params.getBannerContainer().addView(adViewGroup);
                        nativeAdHandler.onResume();
                    }
                }
            }
        }
        if (!isShowSuccess) {
            // With a null adListener the failure is neither reported nor recorded as a stat.
            if (adListener != null) {
                notifyShowFailed(StringDecoder.decode(""));
            }
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAdInternal() {
        // Without an activity no handler is built; the failure is logged, recorded, and the next
        // source is tried.
        if (activity == null) {
            String errorInfo = StringDecoder.decode("");
            LogUtils.loge(AD_LOG_TAG, errorInfo);
            loadFailStat(errorInfo);
            loadNext();
            return;
        }
        // Width 0 comes from a missing or not yet measured container and falls back to the screen
        // width. Example: 1080 px gives a height of (int)(1080 / 1.28) = 843.
        int adWidth = 0;
        if (params.getBannerContainer() != null) {
            adWidth = params.getBannerContainer().getWidth();
        }

        //如果banner容器宽度为0，使用屏幕宽度作为banner广告的宽度。
        if (adWidth == 0) {
            adWidth = ScreenUtils.getScreenWidth();
        }
        //宽高比保持1.28
        int adHeight = (int) (adWidth / 1.28f);
        nativeAdHandler = new MBNativeAdvancedHandler(activity, portionId, portionId2);
        nativeAdHandler.setNativeViewSize(adWidth, adHeight);
        nativeAdHandler.setCloseButtonState(MBMultiStateEnum.positive);
        nativeAdHandler.setPlayMuteState(1);
        nativeAdHandler.autoLoopPlay(3);
        nativeAdHandler.setAdListener(new NativeAdvancedAdListener() {
            @Override
            public void closeFullScreen(MBridgeIds mBridgeIds) {
                //当点击广告关闭全屏时回调
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onClick(MBridgeIds mBridgeIds) {
                //native ad 被点击时回调
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onClose(MBridgeIds mBridgeIds) {
                //full screen 关闭回调
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onLeaveApp(MBridgeIds mBridgeIds) {
                //当广告点击后用户点击离开app时回调
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            // A load failure records the reason and moves to the next source without notifying
            // adListener.
            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String reason) {
                //广告加载失败的回调
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + reason);
                loadFailStat(reason);
                loadNext();
            }

            // onAdLoaded follows SDK success, but doShow still checks isReady before attaching.
            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                //广告加载成功
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // onAdShowed is driven by the SDK impression, not by doShow adding the view.
            @Override
            public void onLogImpression(MBridgeIds mBridgeIds) {
                //当广告展示后回调
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void showFullScreen(MBridgeIds mBridgeIds) {
                //当打开全屏时回调
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }
        });
        // Loading starts after the listener is attached, so load callbacks reach it.
        nativeAdHandler.load();

    }

    /**
     * 不支持计算ecpm
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return false;
    }


}
