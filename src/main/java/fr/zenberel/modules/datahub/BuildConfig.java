package fr.zenberel.modules.datahub;

public final class BuildConfig {
  public static final String ZENBEREL_ROOT_URL = "https://mobile-api.example/service/api";
}
