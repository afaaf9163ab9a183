package com.gartano.library;

public final class BuildConfig {

  // Fields from build type: debug
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  // Fields from default config.
  @Deprecated
  public static final String APPLICATION_ID = "com.gartano.library";
  public static final String LIBRARY_PACKAGE_NAME = "com.gartano.library";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
