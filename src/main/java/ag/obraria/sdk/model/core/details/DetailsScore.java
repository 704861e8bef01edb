/*
 * Immutable holder for a points total, a position and a victory count, each nullable, set once by
 * the constructor and read back through getters that subclasses may override.
 */
package ag.obraria.sdk.model.core.details;

import org.jetbrains.annotations.Nullable;

public class DetailsScore implements Details {

    @Nullable
    private final Double points;

    @Nullable
    private final Integer position;

    @Nullable
    private final Integer victories;

    /**
     * Nulls are stored as given; no value is checked, defaulted or range-limited.
     */
    public DetailsScore(@Nullable Double points, @Nullable Integer position, @Nullable Integer victories) {
        this.points = points;
        this.position = position;
        this.victories = victories;
    }

    @Nullable
    public Double getPoints() {
        return this.points;
    }

    @Nullable
    public Integer getPosition() {
        return this.position;
    }

    @Nullable
    public Integer getVictories() {
        return this.victories;
    }
}
