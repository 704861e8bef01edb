/*
 * An empty type with no fields or methods, so every instance behaves exactly alike.
 */
package ag.obraria.android.livescore.mvvm.models;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class MatchesConfig {
  public static final int $stable = 0;
  
  public MatchesConfig() {
    super();
  }
}
