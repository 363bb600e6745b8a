/*
 * Fills SignAwardDialogActivity's config string from the "config" extra when ARouter injects it; a
 * missing extra leaves config null.
 */
package com.quavafen.stepaward.module.dialog.signAward;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignAwardDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignAwardDialogActivity substitute = (SignAwardDialogActivity)target;
    substitute.config = substitute.getIntent().getStringExtra("config");
  }
}
