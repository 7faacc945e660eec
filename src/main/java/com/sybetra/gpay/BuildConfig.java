package com.sybetra.gpay;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.greenwald.pay.prontomatic.columbia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prontomatic_columbia";
  public static final int VERSION_CODE = 168;
  public static final String VERSION_NAME = "2.2.11";
  public static final String SERVER = "https://gpay.example/api";
  public static final String SERVER_VERSION = "v2";
  public static final String REGISTRATION_CODE = "REGISTRATION_CODE_PLACEHOLDER";
}
