/*
 * Adapts LegalComposableSingletons.lambda_371976627$lambda$6 to the three-argument shape of a lazy
 * list item.
 */
package ag.obraria.android.livescore.ui.legal;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

/**
 * Lazy list item lambda delegating to {@link LegalComposableSingletons}.
 */
public final class LegalLazyItemOne implements Function3 {
   public LegalLazyItemOne() {
   }

   /**
    * Casts scope, composer and changed in that order. A null passes a cast, but a wrong type
    * throws ClassCastException.
    */
   @Override
   public final Object invoke(final Object scope, final Object composer, final Object changed) {
      return LegalComposableSingletons.lambda_371976627$lambda$6((LazyItemScope)scope, (Composer)composer, (Integer)changed);
   }

   public LegalLazyItemOne(int i) {
   }
}
