/*
 * Fixed build values: the application ID, the release build type and debugging switched off.
 */
package ag.obraria.avvplayer;

public final class AvvPlayerBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ag.obraria.avvplayer";
  public static final String BUILD_TYPE = "release";
}
