/*
 * Fills the six @Autowired fields of VideoDialogRewardActivity from launch extras when ARouter
 * injects it. Absent int and boolean extras keep the fields' current values, 0 or false by
 * default, and windowName becomes null. coinCode, coinId and coinType are what the page later
 * sends when it claims the coin.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoDialogRewardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoDialogRewardActivity substitute = (VideoDialogRewardActivity)target;
    substitute.coinType = substitute.getIntent().getIntExtra("coinType", substitute.coinType);
    substitute.coinId = substitute.getIntent().getIntExtra("coinId", substitute.coinId);
    substitute.rewardCoin = substitute.getIntent().getIntExtra("rewardCoin", substitute.rewardCoin);
    substitute.windowName = substitute.getIntent().getStringExtra("windowName");
    substitute.hasShowCloseAd = substitute.getIntent().getBooleanExtra("hasShowCloseAd", substitute.hasShowCloseAd);
    substitute.coinCode = substitute.getIntent().getIntExtra("coinCode", substitute.coinCode);
  }
}
