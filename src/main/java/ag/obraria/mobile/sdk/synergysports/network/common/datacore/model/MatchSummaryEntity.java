/*
 * Immutable value type holding one int score, set once in the constructor. Equality and hashing
 * depend only on score, so two instances with equal scores are interchangeable, for example as map
 * keys. copy and copy$default never change this instance; they return new ones.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.IndexedStringConcatenator;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MatchSummaryEntity {
    private final int score;

    public MatchSummaryEntity(int score) {
        this.score = score;
    }

    /**
     * Example: with mask 1 and score 7, the copy takes the entity's own score; with mask 0, the
     * copy gets 7.
     */
    public static MatchSummaryEntity copy$default(MatchSummaryEntity entity, int score, int mask, Object marker) {
        // bit 0 of the mask means: keep the current score
        if ((mask & 1) != 0) {
            score = entity.score;
        }
        return entity.copy(score);
    }

    // Holder for the annotations of the score property
    public static void getScore$annotations() {}

    public final int component1() {
        return score;
    }

    @NotNull
    public final MatchSummaryEntity copy(int score) {
        return new MatchSummaryEntity(score);
    }

    public final int getScore() {
        return score;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false before the cast
        // runs.
        if (!(other instanceof MatchSummaryEntity)) {
            return false;
        }
        MatchSummaryEntity entity = (MatchSummaryEntity) other;
        return score == entity.score;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(score);
    }

    @Override
    @NotNull
    public String toString() {
        return IndexedStringConcatenator.concat("DatacoreMatchSummaryEntity(score=", score, ")");
    }
}
