/*
 * Copies coinId, code, type and config from the launch extras into ShowStepRewardDialogActivity;
 * that activity calls ARouter inject itself in onCreate. Absent int extras keep the fields'
 * current values, 0 by default, and absent strings become null.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShowStepRewardDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShowStepRewardDialogActivity substitute = (ShowStepRewardDialogActivity)target;
    substitute.coinId = substitute.getIntent().getStringExtra("coinId");
    substitute.code = substitute.getIntent().getIntExtra("code", substitute.code);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.config = substitute.getIntent().getStringExtra("config");
  }
}
