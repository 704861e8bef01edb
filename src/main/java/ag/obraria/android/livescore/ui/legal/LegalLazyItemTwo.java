/*
 * Adapts LegalComposableSingletons.lambda_847783204$lambda$29 to a lazy list item function that
 * takes scope, composer and changed.
 */
package ag.obraria.android.livescore.ui.legal;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class LegalLazyItemTwo implements Function3 {
   public LegalLazyItemTwo() {
   }

   /**
    * Returns the delegate's result unchanged, and invoke adds no state or checks of its own.
    */
   @Override
   public final Object invoke(final Object scope, final Object composer, final Object changed) {
      return LegalComposableSingletons.lambda_847783204$lambda$29((LazyItemScope)scope, (Composer)composer, (Integer)changed);
   }

   public LegalLazyItemTwo(int i) {
   }
}
