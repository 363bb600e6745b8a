/*
 * Copies the guide tip's launch extras into the @Autowired fields of GuideRewardTipDialog when
 * ARouter injects that activity, so initView can read them.
 */
package com.quavafen.stepaward.module.dialog.guide.tip;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GuideRewardTipDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GuideRewardTipDialog substitute = (GuideRewardTipDialog)target;
    substitute.reward = substitute.getIntent().getStringExtra("reward");
    // A missing "coin" extra leaves coin at its current value, 0 for an unset int, while a missing
    // "reward" extra sets reward to null.
    substitute.coin = substitute.getIntent().getIntExtra("coin", substitute.coin);
  }
}
