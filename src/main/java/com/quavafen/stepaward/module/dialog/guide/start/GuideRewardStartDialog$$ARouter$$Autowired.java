/*
 * Fills reward and isKuaishouMedia on the target activity from intent extras of the same names. An
 * absent reward becomes null, while an absent isKuaishouMedia keeps the field's current value,
 * which is false on a fresh activity.
 */
package com.quavafen.stepaward.module.dialog.guide.start;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GuideRewardStartDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GuideRewardStartDialog substitute = (GuideRewardStartDialog)target;
    substitute.reward = substitute.getIntent().getStringExtra("reward");
    substitute.isKuaishouMedia = substitute.getIntent().getBooleanExtra("isKuaishouMedia", substitute.isKuaishouMedia);
  }
}
