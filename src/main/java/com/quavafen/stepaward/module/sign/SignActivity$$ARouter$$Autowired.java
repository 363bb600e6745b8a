/*
 * ARouter's injector for SignActivity. inject copies the entry string extra of the activity's
 * intent onto its entry field, leaving the field null when the extra is absent.
 */
package com.quavafen.stepaward.module.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignActivity substitute = (SignActivity)target;
    substitute.entry = substitute.getIntent().getStringExtra("entry");
  }
}
