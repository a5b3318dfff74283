package com.obdazo.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "uni.UNI72BF552";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 120;
  public static final String VERSION_NAME = "1.2.0";
}
