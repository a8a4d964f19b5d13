package com.base.lianliansee;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.mtf.xxq";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0";
  public static final int VERSION_CODE = 1;
  public static final long ksInsertAdPos = 0L;
  public static final long ksJiLiAdPos = 0L;
  public static final String appName = "消消球";
  public static final String ksAppId = "";
  public static final String unionAppId = "";
  public static final String unionBannerAdPos = "";
  public static final String unionInsertAdPos = "";
  public static final String unionJiLiAdPos = "";
  public static final String unionSplashAdPos = "";
}
