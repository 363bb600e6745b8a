package com.obraren.sceneadsdk.base.services;

import android.app.Application;
import android.content.Context;

/**
 * The SDK's host: its application.
 */
public interface IModuleSceneAdService {

    Application getApplication();

    Context getApplicationContext();
}
