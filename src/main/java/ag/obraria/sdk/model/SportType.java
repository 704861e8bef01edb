/*
 * Enumerates the modelled sports, with UNKNOWN as a fallback, and groups them through three
 * membership checks. isMotorsport builds on isMotorbikes, so the motorbike classes count as
 * motorsport too.
 */
package ag.obraria.sdk.model;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SportType {
    AMERICAN_FOOTBALL,
    AUSSIE_RULES,
    BADMINTON,
    BANDY,
    BASEBALL,
    BASKETBALL,
    BEACH_VOLLEY,
    COUNTER_STRIKE,
    CYCLING,
    DARTS,
    DOTA,
    FIELD_HOCKEY,
    FLOORBALL,
    FUTSAL,
    HANDBALL,
    ICE_HOCKEY,
    LEAGUE_OF_LEGENDS,
    FORMULA_ONE,
    NASCAR,
    RALLY,
    MOTO_GP,
    MOTO_2,
    MOTO_3,
    SUPERBIKE,
    PESAPALLO,
    RUGBY,
    SNOOKER,
    SOCCER,
    SPEEDWAY,
    SQUASH,
    TABLE_TENNIS,
    TENNIS,
    VOLLEYBALL,
    GOLF,
    WATER_POLO,
    UNKNOWN;

    /**
     * Filled once from values() when the class loads, so getEntries returns one shared list in
     * declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SportType> getEntries() {
        return entries;
    }

    /**
     * Builds a new three-element list on each call and tests membership, so only COUNTER_STRIKE,
     * DOTA and LEAGUE_OF_LEGENDS return true.
     */
    public final boolean isESport() {
        return CollectionsKt.listOf(COUNTER_STRIKE, DOTA, LEAGUE_OF_LEGENDS).contains(this);
    }

    public final boolean isMotorbikes() {
        return CollectionsKt.listOf(MOTO_GP, MOTO_2, MOTO_3, SUPERBIKE).contains(this);
    }

    /**
     * Checks the four-wheel list first and then isMotorbikes; for example, MOTO_2 fails the first
     * list but passes the second, so the result is true.
     */
    public final boolean isMotorsport() {
        return CollectionsKt.listOf(NASCAR, RALLY, FORMULA_ONE).contains(this) || isMotorbikes();
    }
}
