package ag.obraria.android.livescore.ui.dxp;

import kotlin.jvm.functions.Function1;

/**
 * Function wrapper that passes a string to
 * {@link DxpPageInteractions#openWebViewLink}.
 */
public final class DxpStringAction implements Function1 {
   public DxpStringAction() {
   }

   /**
    * A non-String argument throws ClassCastException; null passes the cast and reaches
    * openWebViewLink.
    */
   @Override
   public final Object invoke(final Object link) {
      return DxpPageInteractions.openWebViewLink((String)link);
   }

   public DxpStringAction(int i) {
   }
}
