/*
 * Carries the values a privacy page's lazy list needs. When given a LazyListScope, it forwards
 * them with that scope to Legal.privacyContent$lambda$6 to fill the list.
 */
package ag.obraria.android.livescore.ui.legal;

import ag.obraria.android.livescore.ui.home.HomeActivity;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.jvm.functions.Function1;

public final class LegalPrivacyListAction implements Function1 {
   public final String $title;
   public final HomeActivity $activity;
   public final long $delay;
   public final String $subtitle;
   public final String $footer;

   /**
    * Stores each argument as given with no null checks. The fields are final, so an instance keeps
    * these values for its whole life.
    */
   public LegalPrivacyListAction(String title, HomeActivity activity, long delay, String subtitle, String footer) {
      this.$title = title;
      this.$activity = activity;
      this.$delay = delay;
      this.$subtitle = subtitle;
      this.$footer = footer;
   }

   /**
    * The scope must be a LazyListScope, or the cast throws ClassCastException before the delegate
    * runs.
    */
   @Override
   public final Object invoke(final Object scope) {
      // Passes the fixed privacy URL rather than $footer.
      return Legal.privacyContent$lambda$6(this.$title, this.$activity, this.$delay, this.$subtitle, "https://www.league.example/de/datenschutz", (LazyListScope)scope);
   }
}
