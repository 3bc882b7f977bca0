package de.tortanix.bela;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.samplemarket.region";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "samplemarketProductionPublish";
  public static final int VERSION_CODE = 157;
  public static final String VERSION_NAME = "5.0.26";
  public static final boolean DEV_MODE = false;
  public static final String FLAVOR_brand = "samplemarket";
  public static final String FLAVOR_environment = "production";
  public static final boolean PRODUCTION = true;
  public static final String FLAVOR_mode = "publish";
}
