/*
 * Copies the string extra reward into the target activity's field, which becomes null when the
 * intent has no such extra. The serialization service is fetched first on each inject.
 */
package com.quavafen.stepaward.module.dialog.guide.show;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GuideShowRewardDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GuideShowRewardDialogActivity substitute = (GuideShowRewardDialogActivity)target;
    substitute.reward = substitute.getIntent().getStringExtra("reward");
  }
}
