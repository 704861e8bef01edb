/*
 * Wraps optional standings data into the standings tab of match details; every invoke call builds
 * a new tab object from the same stored data.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper;

import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsTab;
import ag.obraria.android.livescore.mvvm.models.standings.StandingsData;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class LiveTableTabMapper implements MatchDetailsTabMapper {
    public static final int $stable = 8;
    /**
     * May be null; it reaches StandingsTab unchanged, with no fallback substituted.
     */
    @Nullable
    private final StandingsData data;

    public LiveTableTabMapper(@Nullable StandingsData data) {
        this.data = data;
    }

    @Override
    @NotNull
    public MatchDetailsTab invoke() {
        return new MatchDetailsTab.StandingsTab(this.data);
    }
}
