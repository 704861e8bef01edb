/*
 * Contract mapping a match id string to a Flow emitting that match's MatchMetaData.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface MatchMetaDataFlow {
    @NotNull
    Flow<MatchMetaData> invoke(@NotNull String matchId);
}
