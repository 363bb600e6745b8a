/*
 * Puts the "enter" launch extra into SignInDialogActivity's enter field when ARouter injects it;
 * the field is null when the extra is absent.
 */
package com.quavafen.stepaward.module.dialog.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignInDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignInDialogActivity substitute = (SignInDialogActivity)target;
    substitute.enter = substitute.getIntent().getStringExtra("enter");
  }
}
