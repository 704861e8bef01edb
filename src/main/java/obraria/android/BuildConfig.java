package obraria.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "ag.obraria.android.livescore.hbl";

  public static final String BUILD_TYPE = "prod";

  public static final int VERSION_CODE = 2888828;
  public static final String VERSION_NAME = "3.1.2.2888827";
}
