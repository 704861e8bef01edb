/*
 * Adapts LoadMoreButtonSingletons.loadMoreLabel$lambda$4$lambda$3 to a three-argument Kotlin
 * function that supplies row content.
 */
package ag.obraria.android.livescore.ui.dxpnews.components;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

/**
 * Row content lambda delegating to {@link LoadMoreButtonSingletons}.
 */
public final class DxpNewsRowLambda implements Function3 {
   public DxpNewsRowLambda() {
   }

   /**
    * Arguments must arrive in the order scope, composer, changed. Any other type in a slot fails
    * its cast with ClassCastException.
    */
   @Override
   public final Object invoke(final Object scope, final Object composer, final Object changed) {
      return LoadMoreButtonSingletons.loadMoreLabel$lambda$4$lambda$3((RowScope)scope, (Composer)composer, (Integer)changed);
   }

   public DxpNewsRowLambda(int i) {
   }
}
