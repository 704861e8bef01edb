/*
 * Adapts NorrivioViews.GoBack$lambda$0 to a no-argument Kotlin function, and invoke returns that
 * call's result as is.
 */
package ag.obraria.android.livescore.ui.home;

import kotlin.jvm.functions.Function0;

/**
 * Function wrapper around {@link NorrivioViews#GoBack$lambda$0}.
 */
public final class HomeDefaultAction implements Function0 {
   public HomeDefaultAction() {
   }

   @Override
   public final Object invoke() {
      return NorrivioViews.GoBack$lambda$0();
   }

   public HomeDefaultAction(int i) {
   }
}
