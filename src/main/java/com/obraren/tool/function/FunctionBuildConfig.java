/*
 * Compile-time constants for a release build of the function module, with debugging off and
 * version name 3.0.5 (code 305).
 */
package com.obraren.tool.function;

/**
 * Build constants of the function module.
 */
public final class FunctionBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.obraren.tool.function";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 305;
  public static final String VERSION_NAME = "3.0.5";
}
