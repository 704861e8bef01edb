/*
 * Bundles what is known about one team: its info, upcoming and past contests, squad, lineup and
 * position history. Every part is optional and stored as given, so callers must null-check the
 * result of each getter.
 */
package ag.obraria.sdk.model.core;

import ag.obraria.sdk.model.core.details.Details;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class TeamSummary {
    @Nullable
    private final TeamInfo<Details> teamInfo;
    @Nullable
    private final List<Contest> nextMatches;
    @Nullable
    private final List<Contest> lastMatches;
    @Nullable
    private final List<Player> squad;
    @Nullable
    private final TeamLineup teamLineup;
    @Nullable
    private final PositionHistory teamPositionHistory;

    /**
     * Takes wildcard lists so that lists of Contest or Player subtypes are accepted. The casts
     * below are unchecked and keep the caller's own list object, so later changes to that list
     * show through the getters.
     */
    public TeamSummary(@Nullable TeamInfo<Details> teamInfo, @Nullable List<? extends Contest> nextMatches,
                                                        @Nullable List<? extends Contest> lastMatches, @Nullable List<? extends Player> squad,
                                                        @Nullable TeamLineup teamLineup, @Nullable PositionHistory teamPositionHistory) {
        this.teamInfo = teamInfo;
        this.nextMatches = (List<Contest>) nextMatches;
        this.lastMatches = (List<Contest>) lastMatches;
        this.squad = (List<Player>) squad;
        this.teamLineup = teamLineup;
        this.teamPositionHistory = teamPositionHistory;
    }

    @Nullable
    public List<Contest> getLastMatches() {
        return lastMatches;
    }

    @Nullable
    public List<Contest> getNextMatches() {
        return nextMatches;
    }

    @Nullable
    public List<Player> getSquad() {
        return squad;
    }

    @Nullable
    public TeamInfo<Details> getTeamInfo() {
        return teamInfo;
    }

    @Nullable
    public TeamLineup getTeamLineup() {
        return teamLineup;
    }

    @Nullable
    public PositionHistory getTeamPositionHistory() {
        return teamPositionHistory;
    }
}
