package ag.obraria.android.livescore.ui.home;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Task failure listener that forwards the exception to {@link HomeErrorLogger}.
 */
public final class HomeFailureListener implements OnFailureListener {
   public HomeFailureListener() {
   }

   /**
    * The exception is forwarded as is, without filtering or wrapping, to handleFailure.
    */
   @Override
   public final void onFailure(final Exception exception) {
      HomeErrorLogger.handleFailure(exception);
   }

   public HomeFailureListener(int i) {
   }
}
