package fr.zenberel.modules.datahub;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "fr.zenberel.modules.datahub";

  public static final String BUILD_TYPE = "release";

  public static final String ZENBEREL_ROOT_URL = "https://mobile-api.example/service/api";
}
