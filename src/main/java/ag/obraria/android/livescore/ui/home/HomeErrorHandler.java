package ag.obraria.android.livescore.ui.home;

import kotlin.jvm.functions.Function1;

/**
 * Function wrapper that passes a {@link Throwable} to {@link HomeErrorLogger#logError}.
 */
public final class HomeErrorHandler implements Function1 {
   public HomeErrorHandler() {
   }

   /**
    * Only Throwable arguments pass the cast; anything else throws ClassCastException instead of
    * being logged.
    */
   @Override
   public final Object invoke(final Object throwable) {
      return HomeErrorLogger.logError((Throwable)throwable);
   }

   public HomeErrorHandler(int i) {
   }
}
