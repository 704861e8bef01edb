/*
 * Lists four screen kinds in declaration order, from MATCH_LIST at ordinal 0 through H2H at
 * ordinal 3.
 */
package ag.obraria.android.livescore.ui.matchdetails;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ScreenType {
   MATCH_LIST,
   MATCH_DETAILS,
   TEAM_PROFILE,
   H2H;

   /**
    * Built once from values() at class load, and getEntries returns this same list on each call.
    */
   private static final EnumEntries<ScreenType> entries = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<ScreenType> getEntries() {
      return entries;
   }
}
