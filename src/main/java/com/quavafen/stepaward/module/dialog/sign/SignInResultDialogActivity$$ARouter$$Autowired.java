/*
 * Copies five launch extras into SignInResultDialogActivity when ARouter injects it. The three
 * ints keep their current values, 0 by default, when their extra is absent, and the two strings
 * become null; with jumpType 0 or no jumpUrl the page's confirm then just closes.
 */
package com.quavafen.stepaward.module.dialog.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignInResultDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignInResultDialogActivity substitute = (SignInResultDialogActivity)target;
    substitute.jumpType = substitute.getIntent().getIntExtra("jumpType", substitute.jumpType);
    substitute.rewardCoin = substitute.getIntent().getIntExtra("rewardCoin", substitute.rewardCoin);
    substitute.multiple = substitute.getIntent().getIntExtra("multiple", substitute.multiple);
    substitute.enter = substitute.getIntent().getStringExtra("enter");
    substitute.jumpUrl = substitute.getIntent().getStringExtra("jumpUrl");
  }
}
