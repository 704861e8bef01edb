package ag.obraria.android.livescore.ui.dxpnews.components;

import coil.compose.f;

import kotlin.jvm.functions.Function1;

/**
 * Handles a Coil image painter state for the news teaser.
 */
public final class CoilImageStateHandler implements Function1 {
   public CoilImageStateHandler() {
   }

   /**
    * The state must be an f.b.b_2 instance; any other painter state type throws
    * ClassCastException.
    */
   @Override
   public final Object invoke(final Object state) {
      return TeaserComposition.DxpNewsTeaser$lambda$3$lambda$2((f.b.b_2)state);
   }

   public CoilImageStateHandler(int i) {
   }
}
