package de.tortanix.bela.famila;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "de.tortanix.bela.famila";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "publishFamilaProduction";
  public static final boolean PRODUCTION = true;
  public static final String FLAVOR_brand = "famila";
  public static final String FLAVOR_environment = "production";
  public static final String FLAVOR_mode = "publish";
}
