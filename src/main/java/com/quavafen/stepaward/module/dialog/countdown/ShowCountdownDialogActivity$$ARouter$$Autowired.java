/*
 * Copies the long extra countdownTime into the target activity's field. When the extra is missing,
 * the field's own value is passed as the default, so the field stays as it was, which is 0 for a
 * fresh activity.
 */
package com.quavafen.stepaward.module.dialog.countdown;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShowCountdownDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShowCountdownDialogActivity substitute = (ShowCountdownDialogActivity)target;
    substitute.countdownTime = substitute.getIntent().getLongExtra("countdownTime", substitute.countdownTime);
  }
}
