/*
 * Handles a JSON action string for an ad: when its type matches, the embedded ad plan's app is
 * opened, sent to the app market, or downloaded. handle chooses among these from the install state
 * and the plan's jump-market flag. handleAdDownload then decides whether the user must first
 * confirm in ConfirmDownloadActivity or AdAppDownloader starts at once.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.adsources.mustang.ConfirmDownloadActivity;
import com.obraren.sceneadsdk.adcore.ad.adsources.mustang.AdAppDownloader;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.DownloadStates;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.sceneadsdk.base.utils.device.PackageUtils;

import org.json.JSONObject;

/**
 * 流转： 下载数据组建，启动行为
 */
public class AdDownloadHandler extends AbstractUriHandler {

    /**
     * Returns true once the type matches and the branch runs without exception, even when the plan
     * has no download info and nothing happens; a type mismatch or any exception, such as text
     * that isn't JSON or a null plan, returns false.
     */
    @Override
    public boolean handle(Context context, String url) {
        try {

            // The url argument is parsed as a JSON object, not as a URI.
            JSONObject jsonObject = new JSONObject(url);
            String type = jsonObject.optString(com.xmbranch.app.u13b5.ஊ(""));

            if (!TextUtils.isEmpty(type) && type.equals(com.xmbranch.app.u13b5.ஊ(""))) {

                String jsonDataString = jsonObject.optString(com.xmbranch.app.u13b5.ஊ(""));
                AdPlanDto adPlanDto = JSON.parseObject(jsonDataString, AdPlanDto.class);
                CommonAdDownloadInfo commonAdDownloadInfo = adPlanDto.getCommonAdDownloadInfo();
                if (commonAdDownloadInfo != null) {
                    // An installed app is launched and the launch logged; nothing is downloaded.
                    if (PackageUtils.isAppInstalled(context, commonAdDownloadInfo.getPackageName())) {
                        PackageUtils.launchApp(context, commonAdDownloadInfo.getPackageName());
                        AdAppDownloader.getInstance(context).logAction(com.xmbranch.app.u13b5.ஊ(""), commonAdDownloadInfo.getPackageName());
                    } else {
                        if (commonAdDownloadInfo.isJumpMarket()) {
                            try {
                                Uri uri = Uri.parse(com.xmbranch.app.u13b5.ஊ("") + commonAdDownloadInfo.getPackageName());
                                Intent intent = new Intent(com.xmbranch.app.u13b5.ஊ(""), uri);
                                // Android requires NEW_TASK when an activity is started from a
                                // context that isn't an Activity, which this context may be.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);


                            } catch (Exception e) {
                                // If no app can take the market intent, startActivity throws and
                                // the plan falls back to the normal download path.
                                e.printStackTrace();
                                handleAdDownload(context, adPlanDto);
                            }
                        } else {
                            handleAdDownload(context, adPlanDto);
                        }
                    }
                }

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private void handleAdDownload(Context context, AdPlanDto adPlanDto) {
        CommonAdDownloadInfo downloadInfo = adPlanDto.getCommonAdDownloadInfo();
        // Confirmation is needed only for an unfinished download whose plan asks to notify; a
        // finished one, or one without the flag, goes straight to AdAppDownloader.
        if (!DownloadStates.isFinished(downloadInfo.getDownloadUrl()) && downloadInfo.isNeedNotify()) {
            // A download already in progress opens no second confirmation screen and does nothing
            // more.
            if (!DownloadStates.isDownloading(downloadInfo.getDownloadUrl())) {
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                intent.putExtra(com.xmbranch.app.u13b5.ஊ(""), adPlanDto);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PackageUtils.startActivity(context, intent);
            }
        } else {
            AdAppDownloader.getInstance(context).download(adPlanDto);
        }
    }
}
