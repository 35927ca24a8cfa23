package com.galvofen.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "gaychat.partnerapp.dating";
  public static final String BUILD_TYPE = "release";
  public static final Boolean ENABLE_LOG = false;
  public static final int VERSION_CODE = 221;
  public static final String VERSION_NAME = "1.2.1";
}
