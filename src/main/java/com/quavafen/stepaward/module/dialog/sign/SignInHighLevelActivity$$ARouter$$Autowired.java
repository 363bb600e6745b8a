/*
 * Fills the activity's enter field from a string extra of the launching intent during ARouter
 * autowired injection, after first looking up the serialization service.
 */
package com.quavafen.stepaward.module.dialog.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xmbranch.app.StringDecoder;

public class SignInHighLevelActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignInHighLevelActivity substitute = (SignInHighLevelActivity)target;
    // enter is left null when the intent carries no such extra.
    substitute.enter = substitute.getIntent().getStringExtra(StringDecoder.decodeValue("VF9EU0Q="));
  }
}
