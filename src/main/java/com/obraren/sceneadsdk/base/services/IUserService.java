package com.obraren.sceneadsdk.base.services;

/**
 * The signed-in user as the SDK sees it.
 */
public interface IUserService {
    /** When the user was created, in ms. */
    long getUserInfoCTime();
}
