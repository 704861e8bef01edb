/*
 * Adapts ListHeaderComposition.onSportSelected$lambda$0 to a no-argument Kotlin function, and
 * invoke runs that static call and returns its result unchanged.
 */
package ag.obraria.android.livescore.ui.dxpnews.components;

import kotlin.jvm.functions.Function0;

/**
 * Function wrapper around {@link ListHeaderComposition#onSportSelected$lambda$0}.
 */
public final class DxpNewsEmptyAction implements Function0 {
   public DxpNewsEmptyAction() {
   }

   @Override
   public final Object invoke() {
      return ListHeaderComposition.onSportSelected$lambda$0();
   }

   public DxpNewsEmptyAction(int i) {
   }
}
