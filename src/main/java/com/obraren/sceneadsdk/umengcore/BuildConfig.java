package com.obraren.sceneadsdk.umengcore;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.obraren.sceneadsdk.umengcore";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.1.1.0";
  public static final  int VERSION_CODE =  1011;
}
