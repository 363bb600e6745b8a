/*
 * Abstract ad loader that adds server-side bidding to AdLoader when property is 5; any other
 * property loads straight through the subclass's loadAdInternal. In bidding mode, loadAfterInit
 * asks MobvistaBidController for a bid and moves both callbacks to the main thread. A usable price
 * goes through onBiddingResult, which stores the token, price and report URLs and then starts the
 * real load, while any other outcome advances the loader chain. compareGroupAdLoaderEcpm can mark
 * the bid as lost against another loader. A loss sends the loss URL right away, but the win URL is
 * only sent when a subclass calls reportWin after biddingECPMWin has set biddingWon.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.RequestCallback;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.mobvistacore.MobvistaBidController;
import com.obraren.sceneadsdk.mobvistacore.MobvistaSource;

import java.util.List;

public abstract class BiddingAdLoader extends AdLoader {
    /** 请求竞价的token*/
    protected String bidToken;
    /** 竞价后返回的值*/
    protected Double biddingEcpm;
    /** 竞价获胜后的通知*/
    protected String winUrl;
    /** 竞价失败后的通知*/
    protected String lossUrl;
    /** 是否竞价赢了*/
    protected boolean biddingWon;
    protected Activity activity;
    /**
     * Set in compareGroupAdLoaderEcpm only when a bid price already exists. onBiddingResult
     * repeats the comparison against it whenever a new price arrives.
     */
    private AdLoader winningLoader;

    public BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        // The context may not be an Activity, so the top activity is the fallback; activity can
        // still end up null.
        activity = ActivityUtils.getActivityByContext(context);
        if(activity==null)activity=ActivityUtils.getTopActivity();
    }

    protected abstract void loadAdInternal();

    /**
     * 竞价后的结果
     * @param bidToken 请求的token
     * @param biddingEcpm 竞价的ecpm值
     * @param winUrl 竞价成功后上报的URL
     * @param lossUrl 竞价失败后上报的URL
     */
    private void onBiddingResult(String bidToken, Double biddingEcpm, String winUrl, String lossUrl) {
        // Stores the bid before anything else, because compareGroupAdLoaderEcpm and
        // reportWin/reportLoss read these fields.
        this.bidToken = bidToken;
        this.biddingEcpm = biddingEcpm;
        this.winUrl = winUrl;
        this.lossUrl = lossUrl;
        // Makes the bid price this loader's current ECPM, so group comparisons and subclasses see
        // it.
        setCurADSourceEcpmPrice(biddingEcpm);
        if(winningLoader!=null){
            compareGroupAdLoaderEcpm(winningLoader);
        }
        // Set when a comparison has already lost this bid; in that case the loader chain has moved
        // on and the ad must not be loaded.
        if(!biddingS2SFailed){
            loadAdInternal();
        }
    }

    private void logWinReportError(VolleyError volleyError) {
        LogUtils.logd(StringDecoder.decrypt("") + sceneAdId, StringDecoder.decrypt(""));
    }

    private void logLossReportSuccess(String data) {
        LogUtils.logd(StringDecoder.decrypt("") + sceneAdId, StringDecoder.decrypt(""));
    }

    private void logWinReportSuccess(String data) {
        LogUtils.logd(StringDecoder.decrypt("") + sceneAdId, StringDecoder.decrypt(""));
    }

    private void logLossReportError(VolleyError volleyError) {
        LogUtils.logd(StringDecoder.decrypt("") + sceneAdId, StringDecoder.decrypt(""));
    }

    /**
     * 竞价失败的处理
     * @param adLoader 竞价获胜的广告实例
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // The loss URL is reported only for bidding loaders. reportLoss sends nothing while
        // lossUrl is still null.
        if (property==5) {
            //竞价失败后进行竞价失败的上报
            reportLoss();//竞价失败时上报调用
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        super.biddingECPMWin(adLoader);
        // Only records the win. The win URL goes out later, when a subclass calls reportWin.
        if (property==5) {
            //设置竞价获胜
            biddingWon = true;//竞价获胜
        }
    }

    protected void reportWin() {
        // winUrl stays null until a bid has succeeded, so no request is made before then or when a
        // bid fails.
        if (winUrl!=null&& property==5) {
            if(biddingWon){
                LogUtils.logd(StringDecoder.decrypt("") + sceneAdId, StringDecoder.decrypt("") + winUrl);
                NetRequest.builder(SceneAdSdk.getApplication()).url(winUrl).success(s -> logWinReportSuccess(s)).fail(
                        volleyError -> logWinReportError(volleyError)).build().request();
            }
        }
    }

    @Override
    public void compareGroupAdLoaderEcpm(AdLoader adLoader) {
        // A loader is never compared with itself.
        if (this == adLoader) {
            return;
        }
        // Without a bid price there is nothing to compare, and the other loader is not remembered.
        if (this.property==5&&biddingEcpm!=null) {
            winningLoader = adLoader;
            Double adLoaderCurrentECPM = adLoader.getEcpmByProperty();
            // Ties lose: if the other loader's ECPM is 10.0 and the bid is 10.0, this bid is
            // treated as lost.
            if (adLoaderCurrentECPM >= biddingEcpm) {
                //分组ecpm大于当前竞价数据源 竞价失败
                LogUtils.logd(AD_LOG_TAG,  StringDecoder.decrypt("")  + this.getSource().getSourceType()
                        + StringDecoder.decrypt("") + this.positionId
                        + StringDecoder.decrypt("") + adLoaderCurrentECPM
                        + StringDecoder.decrypt("") + adLoader.getSource().getSourceType()
                        + StringDecoder.decrypt("") + adLoader.getPositionId() + StringDecoder.decrypt(""));

                // Order matters: report the loss, hand over to the next loader, and record the
                // failure. The flag is set last so that a later onBiddingResult will not call
                // loadAdInternal.
                biddingECPMLoss(adLoader);
                loadNext();
                loadFailStat(StringDecoder.decrypt(""));
                biddingS2SFailed = true;

            }
        }

    }

    /**
     * Unlike reportWin, this does not check biddingWon. Any bidding loader that holds a loss URL
     * sends it.
     */
    protected void reportLoss() {
        if (lossUrl!=null&&property==5) {
            LogUtils.logd(StringDecoder.decrypt("") + sceneAdId, StringDecoder.decrypt("") + lossUrl);
            NetRequest.builder(SceneAdSdk.getApplication()).url(lossUrl).success(s -> logLossReportSuccess(s)).fail(
                    volleyError -> logLossReportError(volleyError)).build().request();
        }
    }

    @Override
    protected void loadAfterInit() {
        if (this.property == 5) {
            // Bidding mode assumes the ad source is a MobvistaSource; any other source makes this
            // cast throw.
            MobvistaBidController.getInstance().requestBid(((MobvistaSource)getSource()).getAppId(), params, getAdSourceType(),
                    this.positionId, BidManager.getBuyerUid(context), new RequestCallback<BidResponse>() {

                        private void postFailure(final String errorType, final String errorMsg) {
                            // Each failure, including the one reached from handleSuccess, is
                            // posted to the main thread before handleFailure runs.
                            MainThreadRunner.runOnMain(() -> handleFailure(errorType, errorMsg));
                        }

                        private void handleFailure(final String errorType, final String errorMsg) {
                            // Results that arrive after the load has timed out are dropped, so the
                            // chain is not advanced a second time.
                            if (isTimeOut) {
                                return;
                            }
                            loadNext();
                            loadFailStat(errorType + StringDecoder.decrypt("") + errorMsg);
                            // This sends nothing unless an earlier bid already stored a loss URL.
                            reportLoss();
                        }

                        @Override
                        public void onSuccess(final BidResponse response) {


                            MainThreadRunner.runOnMain(() -> handleSuccess(response));
                        }

                        private void handleSuccess(BidResponse response) {
                            if (isTimeOut) {
                                return;
                            }
                            String token = response.bidToken;
                            List<BidResponse.BidItem> bidItems = response.bidItems;
                            // Only the first bid item and its first price are used. For example, a
                            // price of "1.5" becomes 1.5 and reaches onBiddingResult.
                            if (bidItems != null && !bidItems.isEmpty()) {
                                BidResponse.BidItem bidItem = bidItems.get(0);
                                List<BidResponse.BidItem.BidPrice> bidPrices = bidItem.prices;
                                if (bidPrices != null && !bidPrices.isEmpty()) {
                                    BidResponse.BidItem.BidPrice bidPrice = bidPrices.get(0);
                                    String priceString = bidPrice.price;
                                    if (!TextUtils.isEmpty(priceString)) {
                                        try {
                                            double price = Double.parseDouble(priceString);
                                            onBiddingResult(token, price, bidPrice.winUrl, bidPrice.lossUrl);
                                            // Returning here skips the failure path. An empty
                                            // price, a missing list or an unparsable number all
                                            // fall through to postFailure.
                                            return;
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }

                            // The response's own error code is reported as the failure type.
                            postFailure(response.errorCode, StringDecoder.decrypt(""));

                        }

                        @Override
                        public void onFail(String errorMsg) {
                            // Transport failures always report the type "504" together with the
                            // callback's message.
                            postFailure("504", errorMsg);
                        }
                    });
        }else{
            // Loaders that are not bidding skip the bid request and load at once.
            loadAdInternal();
        }
    }

    /**
     * Records a show failure, then tells the listener. The listener gets detailed error data only
     * when both looked-up classes exist and it is an IAdListenerProxy.
     */
    protected void handleShowFailed(int errorCode, String errorMessage) {
        // 上报展示失败的原因
        String errorInfo = errorCode + StringDecoder.decrypt("") + errorMessage;
        LogUtils.logi(AD_LOG_TAG, getClass().getSimpleName() + StringDecoder.decrypt("") + errorInfo);
        showFailStat(errorInfo);

        Class<?> primaryClass = null;
        Class<?> secondaryClass = null;

        try {
            // If the first lookup throws, the second is skipped; secondaryClass stays null and the
            // detailed path is not taken.
            primaryClass = Class.forName(StringDecoder.decrypt(""));
            secondaryClass = Class.forName(StringDecoder.decrypt(""));
        } catch (ClassNotFoundException ignored) {
            LogUtils.loge(null,StringDecoder.decrypt(""));
        }

        boolean classesFound = primaryClass != null && secondaryClass != null;
        // When either class is missing, or the listener is not a proxy, the else branch calls
        // onAdShowFailed on adListener directly.
        if (classesFound && this.adListener instanceof IAdListenerProxy) {
            //传递数据给监听器
            IAdListener sourceListener = ((IAdListenerProxy) this.adListener).getSourceListener();
            // IAdListener2 receives the code and message as ErrorInfo; plain listeners get the
            // callback with no arguments.
            if (sourceListener instanceof IAdListener2) {
                ((IAdListener2) sourceListener).onAdShowFailed(new ErrorInfo(errorCode, errorMessage));
            } else if (sourceListener != null) {
                sourceListener.onAdShowFailed();
            }
        } else if (this.adListener != null) {//否则直接调用
            this.adListener.onAdShowFailed();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // This loader can always report an ECPM, since onBiddingResult sets it from the bid price.
        return true;
    }

}
