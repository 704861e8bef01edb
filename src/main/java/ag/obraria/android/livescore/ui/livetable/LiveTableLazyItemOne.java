/*
 * Adapts LiveStandingsSingletons.lambda_1142777783$lambda$3 to the three-argument shape of a lazy
 * list item.
 */
package ag.obraria.android.livescore.ui.livetable;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

/**
 * Lazy list item lambda delegating to {@link LiveStandingsSingletons}.
 */
public final class LiveTableLazyItemOne implements Function3 {
   public LiveTableLazyItemOne() {
   }

   /**
    * Casts scope, composer and changed in that order. A wrong type in any slot throws
    * ClassCastException before the delegate runs.
    */
   @Override
   public final Object invoke(final Object scope, final Object composer, final Object changed) {
      return LiveStandingsSingletons.lambda_1142777783$lambda$3((LazyItemScope)scope, (Composer)composer, (Integer)changed);
   }

   public LiveTableLazyItemOne(int i) {
   }
}
