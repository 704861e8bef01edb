/*
 * Adapts MatchDetailsSingletons.lambda_1098463616$lambda$7 to a two-argument function of Composer
 * and Integer. Invoke casts both untyped arguments and returns the delegate's result unchanged.
 */
package ag.obraria.android.livescore.ui.matchdetails;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda body delegating to {@link MatchDetailsSingletons}.
 */
public final class MatchDetailsScreenLambda implements Function2 {
   public MatchDetailsScreenLambda() {
   }

   @Override
   public final Object invoke(final Object composer, final Object changed) {
      return MatchDetailsSingletons.lambda_1098463616$lambda$7((Composer)composer, (Integer)changed);
   }

   public MatchDetailsScreenLambda(int i) {
   }
}
