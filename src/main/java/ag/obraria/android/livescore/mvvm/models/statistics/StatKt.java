/*
 * Defines the statistics tab list and two maps that turn each TournamentStatisticsType into the
 * StatisticType list used to request it. Tabs are grouped by StatisticsEntityType: seven PLAYER
 * tabs, eight GOALKEEPER tabs and eight TEAM tabs. Every player and goalkeeper tab type is a key
 * in getStatsTypeMapForPlayersAndGoalKeepers, and every team tab type is a key in
 * getStatsTypeMapForTeams. So a tab's type can be looked up in the map that matches its entity.
 * Each getter builds a new collection on every call.
 */
package ag.obraria.android.livescore.mvvm.models.statistics;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import obraria.android.Resources2;
import ag.obraria.android.livescore.mvvm.models.TournamentStatisticsType;
import obraria.mobile.sdk.synergysports.model.common.StatisticType;

/**
 * Anyone adding a tab must add its type as a key in the map for its entity; otherwise a lookup for
 * that tab returns null.
 */
public final class StatKt {
@NotNull
public static final List<StatisticTab> getStatisticTabs() {
    // The same TournamentStatisticsType, for example Goals, appears once as PLAYER and once as
    // TEAM, so a tab is identified by type and entity together. Goalkeepers use their own keys,
    // such as GoalkeeperYellowCards, even though they reuse the player label strings. The TEAM
    // group includes GoalkeeperSavesPercentage, placed between ShootingPercentage and
    // PenaltiesTime in the same order as the team map.
    List<StatisticTab> data =  CollectionsKt.listOf(new StatisticTab[]{
            new StatisticTab(TournamentStatisticsType.Goals, Resources2.Strings.goals, StatisticsEntityType.PLAYER),
            new StatisticTab(TournamentStatisticsType.Goals7m, Resources2.Strings.sevenMetreGoals, StatisticsEntityType.PLAYER),
            new StatisticTab(TournamentStatisticsType.ShootingPercentage, Resources2.Strings.shootingPercentage, StatisticsEntityType.PLAYER),
            new StatisticTab(TournamentStatisticsType.PenaltiesTime, Resources2.Strings.suspensions, StatisticsEntityType.PLAYER),
            new StatisticTab(TournamentStatisticsType.CardsYellow, Resources2.Strings.yellowCards, StatisticsEntityType.PLAYER),
            new StatisticTab(TournamentStatisticsType.CardsRed, Resources2.Strings.redCards, StatisticsEntityType.PLAYER),
            new StatisticTab(TournamentStatisticsType.CardsBlue, Resources2.Strings.blueCards, StatisticsEntityType.PLAYER),
            new StatisticTab(TournamentStatisticsType.GoalkeeperSaves, Resources2.Strings.saves, StatisticsEntityType.GOALKEEPER),
            new StatisticTab(TournamentStatisticsType.GoalkeeperSavesPercentage, Resources2.Strings.savesPercentage, StatisticsEntityType.GOALKEEPER),
            new StatisticTab(TournamentStatisticsType.GoalkeeperSaves7m, Resources2.Strings.sevenMetreSaves, StatisticsEntityType.GOALKEEPER),
            new StatisticTab(TournamentStatisticsType.GoalkeeperPlayedTime, Resources2.Strings.playedTime, StatisticsEntityType.GOALKEEPER),
            new StatisticTab(TournamentStatisticsType.GoalkeeperSuspension, Resources2.Strings.suspensions, StatisticsEntityType.GOALKEEPER),
            new StatisticTab(TournamentStatisticsType.GoalkeeperYellowCards, Resources2.Strings.yellowCards, StatisticsEntityType.GOALKEEPER),
            new StatisticTab(TournamentStatisticsType.GoalkeeperRedCards, Resources2.Strings.redCards, StatisticsEntityType.GOALKEEPER),
            new StatisticTab(TournamentStatisticsType.GoalkeeperBlueCards, Resources2.Strings.blueCards, StatisticsEntityType.GOALKEEPER),
            new StatisticTab(TournamentStatisticsType.Goals, Resources2.Strings.goals, StatisticsEntityType.TEAM),
            new StatisticTab(TournamentStatisticsType.Goals7m, Resources2.Strings.sevenMetreGoals, StatisticsEntityType.TEAM),
            new StatisticTab(TournamentStatisticsType.ShootingPercentage, Resources2.Strings.shootingPercentage, StatisticsEntityType.TEAM),
            new StatisticTab(TournamentStatisticsType.GoalkeeperSavesPercentage, Resources2.Strings.savesPercentage, StatisticsEntityType.TEAM),
            new StatisticTab(TournamentStatisticsType.PenaltiesTime, Resources2.Strings.suspensions, StatisticsEntityType.TEAM),
            new StatisticTab(TournamentStatisticsType.CardsYellow, Resources2.Strings.yellowCards, StatisticsEntityType.TEAM),
            new StatisticTab(TournamentStatisticsType.CardsRed, Resources2.Strings.redCards, StatisticsEntityType.TEAM),
            new StatisticTab(TournamentStatisticsType.CardsBlue, Resources2.Strings.blueCards, StatisticsEntityType.TEAM)});
    // Entries come back in declaration order: all PLAYER tabs first, then GOALKEEPER, then TEAM.
    return data;
}
/**
 * Fifteen keys, each mapped to a one-element list, with iteration following the pair order.
 * Distinct keys can share a StatisticType: PenaltiesTime and GoalkeeperSuspension both give
 * SUSPENSIONS, and the three goalkeeper card keys give the same card types as the player ones.
 * GoalkeeperPlayedTime gives MINUTES_PER_MATCH.
 */
@NotNull
public static final Map<TournamentStatisticsType, List<StatisticType>> getStatsTypeMapForPlayersAndGoalKeepers() {
    return MapsKt.mapOf(new Pair[]{new Pair<>(TournamentStatisticsType.Goals, CollectionsKt.<StatisticType>listOf(StatisticType.GOALS_SCORED)), new Pair<>(TournamentStatisticsType.Goals7m, CollectionsKt.<StatisticType>listOf(StatisticType.SEVEN_METRE_GOALS_SCORED)), new Pair<>(TournamentStatisticsType.ShootingPercentage, CollectionsKt.<StatisticType>listOf(StatisticType.SHOOTING_ACCURACY)), new Pair<>(TournamentStatisticsType.PenaltiesTime, CollectionsKt.<StatisticType>listOf(StatisticType.SUSPENSIONS)), new Pair<>(TournamentStatisticsType.CardsYellow, CollectionsKt.<StatisticType>listOf(StatisticType.YELLOW_CARDS)), new Pair<>(TournamentStatisticsType.CardsRed, CollectionsKt.<StatisticType>listOf(StatisticType.RED_CARDS)), new Pair<>(TournamentStatisticsType.CardsBlue, CollectionsKt.<StatisticType>listOf(StatisticType.BLUE_CARDS)), new Pair<>(TournamentStatisticsType.GoalkeeperSaves, CollectionsKt.<StatisticType>listOf(StatisticType.GOAL_KEEPER_SHOTS_SAVED)), new Pair<>(TournamentStatisticsType.GoalkeeperSavesPercentage, CollectionsKt.<StatisticType>listOf(StatisticType.GOAL_KEEPER_SAVE_ACCURACY)), new Pair<>(TournamentStatisticsType.GoalkeeperSaves7m, CollectionsKt.<StatisticType>listOf(StatisticType.GOAL_KEEPER_SEVEN_METRE_SHOTS_SAVED)), new Pair<>(TournamentStatisticsType.GoalkeeperPlayedTime, CollectionsKt.<StatisticType>listOf(StatisticType.MINUTES_PER_MATCH)), new Pair<>(TournamentStatisticsType.GoalkeeperSuspension, CollectionsKt.<StatisticType>listOf(StatisticType.SUSPENSIONS)), new Pair<>(TournamentStatisticsType.GoalkeeperYellowCards, CollectionsKt.<StatisticType>listOf(StatisticType.YELLOW_CARDS)), new Pair<>(TournamentStatisticsType.GoalkeeperRedCards, CollectionsKt.<StatisticType>listOf(StatisticType.RED_CARDS)), new Pair<>(TournamentStatisticsType.GoalkeeperBlueCards, CollectionsKt.<StatisticType>listOf(StatisticType.BLUE_CARDS))});
}
/**
 * Eight keys matching the TEAM tabs exactly, with the same one-element values as the player map
 * for shared keys. GoalkeeperSavesPercentage maps to GOAL_KEEPER_SAVE_ACCURACY here as well.
 */
@NotNull
public static final Map<TournamentStatisticsType, List<StatisticType>> getStatsTypeMapForTeams() {
    return MapsKt.mapOf(new Pair[]{new Pair<>(TournamentStatisticsType.Goals, CollectionsKt.<StatisticType>listOf(StatisticType.GOALS_SCORED)), new Pair<>(TournamentStatisticsType.Goals7m, CollectionsKt.<StatisticType>listOf(StatisticType.SEVEN_METRE_GOALS_SCORED)), new Pair<>(TournamentStatisticsType.ShootingPercentage, CollectionsKt.<StatisticType>listOf(StatisticType.SHOOTING_ACCURACY)), new Pair<>(TournamentStatisticsType.GoalkeeperSavesPercentage, CollectionsKt.<StatisticType>listOf(StatisticType.GOAL_KEEPER_SAVE_ACCURACY)), new Pair<>(TournamentStatisticsType.PenaltiesTime, CollectionsKt.<StatisticType>listOf(StatisticType.SUSPENSIONS)), new Pair<>(TournamentStatisticsType.CardsYellow, CollectionsKt.<StatisticType>listOf(StatisticType.YELLOW_CARDS)), new Pair<>(TournamentStatisticsType.CardsRed, CollectionsKt.<StatisticType>listOf(StatisticType.RED_CARDS)), new Pair<>(TournamentStatisticsType.CardsBlue, CollectionsKt.<StatisticType>listOf(StatisticType.BLUE_CARDS))});
}
}
