/*
 * Team score details holding points, position and victories, each nullable. The constructor passes
 * the same three values to the base class and also stores them in its own fields. The overriding
 * getters read those own fields, so they return the same values the base getters would.
 */
package ag.obraria.sdk.model.core.details;

import org.jetbrains.annotations.Nullable;

public class TeamDetailsF1 extends DetailsScore {

    @Nullable
    private final Double points;

    @Nullable
    private final Integer position;

    @Nullable
    private final Integer victories;

    public TeamDetailsF1(@Nullable Double points, @Nullable Integer position, @Nullable Integer victories) {
        super(points, position, victories);
        this.points = points;
        this.position = position;
        this.victories = victories;
    }

    @Override // ag.obraria.sdk.model.core.details.DetailsScore
    @Nullable
    public Double getPoints() {
        return this.points;
    }

    @Override // ag.obraria.sdk.model.core.details.DetailsScore
    @Nullable
    public Integer getPosition() {
        return this.position;
    }

    @Override // ag.obraria.sdk.model.core.details.DetailsScore
    @Nullable
    public Integer getVictories() {
        return this.victories;
    }
}
