package ag.obraria.android.livescore.ui.home;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Activity result callback that forwards the {@link ActivityResult} to {@link HomeActivity}.
 */
public final class HomeActivityResultCallback implements ActivityResultCallback {
   public HomeActivityResultCallback() {
   }

   /**
    * The raw interface hands over an Object; it must be an ActivityResult, or the cast throws
    * before HomeActivity sees it.
    */
   @Override
   public final void onActivityResult(final Object result) {
      HomeActivity.registerForActivityResult$lambda$0((ActivityResult)result);
   }

   public HomeActivityResultCallback(int i) {
   }
}
