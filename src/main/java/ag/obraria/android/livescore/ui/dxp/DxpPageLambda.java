/*
 * Serves as the block that ComposableSingletonsDxpPage wraps. Invoke casts its two untyped
 * arguments to Composer and Integer and hands them to dxpPageContent, whose int parameter unboxes
 * the Integer.
 */
package ag.obraria.android.livescore.ui.dxp;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda body for {@link ComposableSingletonsDxpPage}.
 */
public final class DxpPageLambda implements Function2 {
   public DxpPageLambda() {
   }

   @Override
   public final Object invoke(final Object composer, final Object changed) {
      return ComposableSingletonsDxpPage.dxpPageContent((Composer)composer, (Integer)changed);
   }

   public DxpPageLambda(int i) {
   }
}
