/*
 * Keeps string keys for navigation entries as static constants with no instances or logic. Each is
 * a compile-time constant whose literal is copied into the classes that use it, so an edited value
 * only reaches callers once they are rebuilt.
 */
package ag.obraria.android.livescore.mvvm.models;

import org.jetbrains.annotations.NotNull;

public final class NavigationModelKt {
  @NotNull
  public static final java.lang.String LogoSideMenuTippSpiel = "logo-sidemenu-tippspiel";
  @NotNull
  public static final java.lang.String NativeAppAllStarTeam = "native_app_allstarteam";
  @NotNull
  public static final java.lang.String NativeAppBenachrichtigungen = "native_app_benachrichtigungen";
  @NotNull
  public static final java.lang.String NativeAppDatenschutzEinstellungen = "native_app_datenschutzeinstellungen";
  @NotNull
  public static final java.lang.String NativeAppDatenschutzImpressum = "native_app_datenschutzimpressum";
  @NotNull
  public static final java.lang.String NativeAppLiveTabelle = "native_app_livetabelle";
  @NotNull
  public static final java.lang.String NativeAppMannschaften = "native_app_mannschaften";
  @NotNull
  public static final java.lang.String NativeAppNachrichten = "native_app_nachrichten";
  /**
   * These four keys share the native_app_sidemenu_ prefix, setting them apart from the other
   * native_app_ keys.
   */
  @NotNull
  public static final java.lang.String NativeAppSideMenu2hbl = "native_app_sidemenu_2hbl";
  @NotNull
  public static final java.lang.String NativeAppSideMenuDhbPokal = "native_app_sidemenu_dhbpokal";
  @NotNull
  public static final java.lang.String NativeAppSideMenuLiquiMolyHbl = "native_app_sidemenu_liquimolyhbl";
  @NotNull
  public static final java.lang.String NativeAppSideMenuPixumSuperCup = "native_app_sidemenu_pixumsupercup";
  /**
   * The field name ends in Spiel but the value ends in spiele; callers receive the value, so
   * matches must use "native_app_spiele".
   */
  @NotNull
  public static final java.lang.String NativeAppSpiel = "native_app_spiele";
  @NotNull
  public static final java.lang.String NativeAppStatistiken = "native_app_statistiken";
  @NotNull
  public static final java.lang.String NativeAppTicketShop = "native_app_ticketshop";
  @NotNull
  public static final java.lang.String NativeAppTorDesMonats = "native_app_tordesmonats";
}
