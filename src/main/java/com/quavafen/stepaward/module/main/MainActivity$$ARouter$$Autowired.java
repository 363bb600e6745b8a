/*
 * ARouter's injector for MainActivity. Reached through ARouter.getInstance().inject, inject copies
 * the tabId, tabName and subTabId extras of the activity's current intent onto its @Autowired
 * fields. An absent int extra keeps the field's current value, and an absent tabName sets the
 * field to null.
 */
package com.quavafen.stepaward.module.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.tabId = substitute.getIntent().getIntExtra("tabId", substitute.tabId);
    substitute.tabName = substitute.getIntent().getStringExtra("tabName");
    substitute.subTabId = substitute.getIntent().getIntExtra("subTabId", substitute.subTabId);
  }
}
