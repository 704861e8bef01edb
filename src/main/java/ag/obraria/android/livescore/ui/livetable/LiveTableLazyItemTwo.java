/*
 * Adapts LiveStandingsSingletons.lambda_1312277018$lambda$6 to a lazy list item function that
 * takes scope, composer and changed.
 */
package ag.obraria.android.livescore.ui.livetable;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class LiveTableLazyItemTwo implements Function3 {
   public LiveTableLazyItemTwo() {
   }

   /**
    * Returns the delegate's result unchanged, and holds no state of its own.
    */
   @Override
   public final Object invoke(final Object scope, final Object composer, final Object changed) {
      return LiveStandingsSingletons.lambda_1312277018$lambda$6((LazyItemScope)scope, (Composer)composer, (Integer)changed);
   }

   public LiveTableLazyItemTwo(int i) {
   }
}
