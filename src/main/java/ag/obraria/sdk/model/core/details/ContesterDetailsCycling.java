/*
 * Immutable cycling details for one contester: a team id, sprint and climber values with their
 * rankings, and a time ranking, each of which may be null. It extends the score details type but
 * fills none of the score fields, and its getters only return what the constructor stored.
 */
package ag.obraria.sdk.model.core.details;

import org.jetbrains.annotations.Nullable;

public final class ContesterDetailsCycling extends DetailsScore {

    @Nullable
    private final Integer climber;

    @Nullable
    private final Integer climberRanking;

    @Nullable
    private final Integer sprint;

    @Nullable
    private final Integer sprintRanking;

    @Nullable
    private final Long teamId;

    @Nullable
    private final Integer timeRanking;

    public ContesterDetailsCycling(@Nullable Long teamId, @Nullable Integer sprint, @Nullable Integer sprintRanking, @Nullable Integer climber, @Nullable Integer climberRanking, @Nullable Integer timeRanking) {
        // All three inherited score values are passed as null, so getPoints, getPosition and
        // getVictories on this type always return null.
        super(null, null, null);
        this.teamId = teamId;
        this.sprint = sprint;
        this.sprintRanking = sprintRanking;
        this.climber = climber;
        this.climberRanking = climberRanking;
        this.timeRanking = timeRanking;
    }

    @Nullable
    public final Integer getClimber() {
        return this.climber;
    }

    @Nullable
    public final Integer getClimberRanking() {
        return this.climberRanking;
    }

    @Nullable
    public final Integer getSprint() {
        return this.sprint;
    }

    @Nullable
    public final Integer getSprintRanking() {
        return this.sprintRanking;
    }

    @Nullable
    public final Long getTeamId() {
        return this.teamId;
    }

    @Nullable
    public final Integer getTimeRanking() {
        return this.timeRanking;
    }
}
