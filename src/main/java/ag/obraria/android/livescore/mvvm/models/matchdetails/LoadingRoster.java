/*
 * A single shared Roster value whose string form, hash and equality are fixed, so all references
 * to it compare equal and hash alike.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class LoadingRoster implements Roster {
   public static final int $stable = 0;
   @NotNull
   public static final LoadingRoster INSTANCE = new LoadingRoster();

   /**
    * The private constructor keeps INSTANCE as the only object this class creates for itself.
    */
   private LoadingRoster() {
   }

   @Override
   @NotNull
   public String toString() {
      return "LoadingRoster";
   }

   @Override
   public int hashCode() {
      return -1554203353;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LoadingRoster)) {
         return false;
      } else {
         return true;
      }
   }
}
