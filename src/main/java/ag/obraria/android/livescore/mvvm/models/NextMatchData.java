/*
 * Carries data about a next match: its date, whether the team is at home, and a second team stored
 * as team2. All three values are fixed in the constructor and only read back through getters.
 */
package ag.obraria.android.livescore.mvvm.models;

import ag.obraria.sdk.model.core.Team;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Calendar;

import org.jetbrains.annotations.m;

@StabilityInferred(parameters = 0)
public final class NextMatchData {
    public static final int $stable = 8;
    @m
    private final Calendar matchDate;
    private final boolean isHomeTeam;
    @m
    private final Team team2;

    /**
     * Stores the arguments as given; the Calendar is not copied, so later changes to the passed
     * Calendar show through getMatchDate.
     */
    public NextMatchData(@m Calendar matchDate, boolean isHomeTeam, @m Team team2) {
        this.matchDate = matchDate;
        this.isHomeTeam = isHomeTeam;
        this.team2 = team2;
    }

    @m
    public final Calendar getMatchDate() {
        return this.matchDate;
    }

    @m
    public final Team getTeam2() {
        return this.team2;
    }

    public final boolean isHomeTeam() {
        return this.isHomeTeam;
    }
}
