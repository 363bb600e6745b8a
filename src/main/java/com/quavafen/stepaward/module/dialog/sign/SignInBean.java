package com.quavafen.stepaward.module.dialog.sign;

import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;

/** The sign-in state that the sign-in red packet page loads and posts on the EventBus. */
public class SignInBean extends SignResponseData {
}
