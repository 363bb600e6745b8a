/*
 * Fills the routed fields of GuideRewardStartDialogB from its launching Intent when ARouter
 * injects into it. The reward string is read as it is. The boolean extra falls back to the field's
 * current value when the Intent lacks it.
 */
package com.quavafen.stepaward.module.dialog.guide.start;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xmbranch.app.StringDecoder;

public class GuideRewardStartDialogB$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GuideRewardStartDialogB substitute = (GuideRewardStartDialogB)target;
    substitute.reward = substitute.getIntent().getStringExtra(StringDecoder.decodeValue(""));
    substitute.isKuaishouMedia = substitute.getIntent().getBooleanExtra(StringDecoder.decodeValue(""), substitute.isKuaishouMedia);
  }
}
