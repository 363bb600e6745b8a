/*
 * Fills the target activity's config from the intent extra named config, and getStringExtra gives
 * null when that extra is absent. The serialization service is looked up again on each inject.
 */
package com.quavafen.stepaward.module.dialog.autoOpenAd;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AutoOpenAdDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AutoOpenAdDialogActivity substitute = (AutoOpenAdDialogActivity)target;
    substitute.config = substitute.getIntent().getStringExtra("config");
  }
}
