/*
 * Supplies a Flow of Long timestamps each time invoke is called.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface CurrentTimestampFlow {
    @NotNull
    Flow<Long> invoke();
}
