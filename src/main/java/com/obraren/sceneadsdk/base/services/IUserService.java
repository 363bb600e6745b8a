package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;

/**
 * The signed-in user as the SDK sees it.
 */
public interface IUserService {
    /** When the user was created, in ms. */
    long getUserInfoCTime();

    /** The signed-in user's account, or null before it has loaded. */
    WxUserLoginResult getWxUserInfo();
}
