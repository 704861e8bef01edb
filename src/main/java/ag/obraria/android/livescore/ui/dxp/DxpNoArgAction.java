/*
 * Adapts DxpPageInteractions.reloadPageWithoutRequest to a no-argument Kotlin function, and invoke
 * returns that call's result as its own.
 */
package ag.obraria.android.livescore.ui.dxp;

import kotlin.jvm.functions.Function0;

/**
 * Function wrapper around {@link DxpPageInteractions#reloadPageWithoutRequest}.
 */
public final class DxpNoArgAction implements Function0 {
   public DxpNoArgAction() {
   }

   @Override
   public final Object invoke() {
      return DxpPageInteractions.reloadPageWithoutRequest();
   }

   public DxpNoArgAction(int i) {
   }
}
