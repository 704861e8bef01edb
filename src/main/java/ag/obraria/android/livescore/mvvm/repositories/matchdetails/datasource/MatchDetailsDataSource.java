/*
 * Generic contract turning a match id plus its MatchMetaData into a Flow of detail values of type
 * T.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource;

import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchMetaData;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface MatchDetailsDataSource<T> {
    @NotNull
    Flow<T> invoke(@NotNull String matchId, @NotNull MatchMetaData metaData);
}
