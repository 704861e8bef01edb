/*
 * Names each tournament statistic together with the numeric string code kept in type, with Unknown
 * holding "-1"; getEntries lists all 28 constants in declaration order.
 */
package ag.obraria.android.livescore.mvvm.models;

import java.io.Serializable;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

/**
 * Enums serialize by constant name, not by type, so renaming a constant breaks reading back
 * earlier serialized values, while changing a code does not.
 */
public enum TournamentStatisticsType implements Serializable {
    Unknown("-1"),
    Goals("0"),
    ShootingPercentage("1"),
    Goals7m("2"),
    PenaltiesTime("3"),
    CardsRed("4"),
    GoalkeeperSaves("5"),
    GoalkeeperSavesPercentage("6"),
    GoalkeeperSaves7m("7"),
    GoalkeeperPlayedTime("8"),
    GoalkeeperSuspension("9"),
    GoalkeeperRedCards("10"),
    ShootingEfficiency("11"),
    CardsYellow("12"),
    CardsBlue("13"),
    GoalkeeperYellowCards("14"),
    GoalkeeperBlueCards("15"),

    // Deep statistics
    SpeedBall("16"),
    PlaytimeSum("17"),
    PlaytimeAvg("18"),
    DistannceAvg("19"),
    DistanceMax("20"),
    MaximumSpeed("21"),
    FastesSave("22"),
    PassesMax("23"),
    PassesAvg("24"),
    TeamLongestRunDist("25"),
    TeamAvgRunDist("26");

    private static final EnumEntries<TournamentStatisticsType> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Each code equals the ordinal minus one; for example, Goals at ordinal 1 holds "0". Inserting
     * a constant shifts ordinals but not codes, so codes must be set by hand.
     */
    @NotNull
    private final String type;

    @NotNull
    public static EnumEntries<TournamentStatisticsType> getEntries() {
        return entries;
    }

    TournamentStatisticsType(String type) {
        this.type = type;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
}
