/*
 * Wraps a list of tournament stat values in a BaseModel, storing the list as given and returning
 * it unchanged from getStats.
 */
package ag.obraria.android.livescore.mvvm.models;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import org.jetbrains.annotations.m;

@StabilityInferred(parameters = 0)
public final class TournamentStatistics extends BaseModel {
    public static final int $stable = 8;
    @m
    private final List<TournamentStatsValue> stats;

    public TournamentStatistics(@m List<TournamentStatsValue> stats) {
        // Calls BaseModel with null, 1 and null; the stats list stays only in this class and is
        // not handed to the base.
        super(null, 1, null);
        this.stats = stats;
    }

    @m
    public final List<TournamentStatsValue> getStats() {
        return this.stats;
    }
}
