/*
 * Holds the string keys for icons as constants on a holder that cannot be instantiated from
 * outside, reached through the static fields or through the single INSTANCE.
 */
package ag.obraria.android.livescore.mvvm.models;

import androidx.compose.runtime.internal.StabilityInferred;
import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class IconIdentifier {
  /**
   * Read by Compose's stability checks together with the StabilityInferred annotation on the
   * class.
   */
  public static final int $stable = 0;
  @NotNull
  public static final java.lang.String ALL_STARS = "allStars";
  @NotNull
  public static final java.lang.String GOAL_OF_THE_MONTH = "goalOfTheMonth";
  @NotNull
  public static final java.lang.String LEGAL_NOTICE = "legalNotice";
  @NotNull
  public static final java.lang.String LIVE_TABLE = "liveTable";
  @NotNull
  public static final java.lang.String MAIL = "mail";
  @NotNull
  public static final java.lang.String MATCH_LIST = "matchList";
  @NotNull
  public static final java.lang.String MVP = "mvp";
  @NotNull
  public static final java.lang.String NEWS = "news";
  @NotNull
  public static final java.lang.String NEW_TAB = "newTab";
  @NotNull
  public static final java.lang.String NOTIFICATIONS = "notifications";
  @NotNull
  public static final java.lang.String PODCAST = "podcast";
  @NotNull
  public static final java.lang.String PRIVACY_SETTINGS = "privacySettings";
  @NotNull
  public static final java.lang.String START_SEVEN = "startSeven";
  @NotNull
  public static final java.lang.String STATISTICS = "statistics";
  @NotNull
  public static final java.lang.String TEAMS = "teams";
  @NotNull
  public static final java.lang.String TICKETS_SHOP = "ticketsShop";
  @NotNull
  public static final java.lang.String VIDEO = "video";
  /**
   * The only instance, since the constructor is private; it carries no state, as every key is
   * static.
   */
  @NotNull
  public static final ag.obraria.android.livescore.mvvm.models.IconIdentifier INSTANCE = new IconIdentifier();
  
  private IconIdentifier() {
    super();
  }
}
