/*
 * Fills the target's config and isMergeCoin from intent extras of the same names. A missing config
 * becomes null, while a missing isMergeCoin keeps the value the field already holds, which is
 * false unless it was set earlier.
 */
package com.quavafen.stepaward.module.dialog.coinAward;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CoinAwardDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CoinAwardDialogActivity substitute = (CoinAwardDialogActivity)target;
    substitute.config = substitute.getIntent().getStringExtra("config");
    substitute.isMergeCoin = substitute.getIntent().getBooleanExtra("isMergeCoin", substitute.isMergeCoin);
  }
}
