package ag.obraria.android.livescore.mvvm.models.statistics

import ag.obraria.android.livescore.mvvm.models.TournamentStatisticsType
import obraria.android.R
import obraria.mobile.sdk.synergysports.model.common.StatisticType

/**
 * Static tables that pair tournament statistic tabs with the SDK statistic types each tab reads
 * (the Kotlin source of StatKt). Each read builds a new list or map.
 */
val statisticTabs: List<StatisticTab>
    get() = listOf(
        StatisticTab(TournamentStatisticsType.Goals, R.string.goals, StatisticsEntityType.PLAYER),
        StatisticTab(TournamentStatisticsType.Goals7m, R.string.sevenMetreGoals, StatisticsEntityType.PLAYER),
        StatisticTab(TournamentStatisticsType.ShootingPercentage, R.string.shootingPercentage, StatisticsEntityType.PLAYER),
        StatisticTab(TournamentStatisticsType.PenaltiesTime, R.string.suspensions, StatisticsEntityType.PLAYER),
        StatisticTab(TournamentStatisticsType.CardsYellow, R.string.yellowCards, StatisticsEntityType.PLAYER),
        StatisticTab(TournamentStatisticsType.CardsRed, R.string.redCards, StatisticsEntityType.PLAYER),
        StatisticTab(TournamentStatisticsType.CardsBlue, R.string.blueCards, StatisticsEntityType.PLAYER),
        StatisticTab(TournamentStatisticsType.GoalkeeperSaves, R.string.saves, StatisticsEntityType.GOALKEEPER),
        StatisticTab(TournamentStatisticsType.GoalkeeperSavesPercentage, R.string.savesPercentage, StatisticsEntityType.GOALKEEPER),
        StatisticTab(TournamentStatisticsType.GoalkeeperSaves7m, R.string.sevenMetreSaves, StatisticsEntityType.GOALKEEPER),
        StatisticTab(TournamentStatisticsType.GoalkeeperPlayedTime, R.string.playedTime, StatisticsEntityType.GOALKEEPER),
        StatisticTab(TournamentStatisticsType.GoalkeeperSuspension, R.string.suspensions, StatisticsEntityType.GOALKEEPER),
        StatisticTab(TournamentStatisticsType.GoalkeeperYellowCards, R.string.yellowCards, StatisticsEntityType.GOALKEEPER),
        StatisticTab(TournamentStatisticsType.GoalkeeperRedCards, R.string.redCards, StatisticsEntityType.GOALKEEPER),
        StatisticTab(TournamentStatisticsType.GoalkeeperBlueCards, R.string.blueCards, StatisticsEntityType.GOALKEEPER),
        StatisticTab(TournamentStatisticsType.Goals, R.string.goals, StatisticsEntityType.TEAM),
        StatisticTab(TournamentStatisticsType.Goals7m, R.string.sevenMetreGoals, StatisticsEntityType.TEAM),
        StatisticTab(TournamentStatisticsType.ShootingPercentage, R.string.shootingPercentage, StatisticsEntityType.TEAM),
        StatisticTab(TournamentStatisticsType.GoalkeeperSavesPercentage, R.string.savesPercentage, StatisticsEntityType.TEAM),
        StatisticTab(TournamentStatisticsType.PenaltiesTime, R.string.suspensions, StatisticsEntityType.TEAM),
        StatisticTab(TournamentStatisticsType.CardsYellow, R.string.yellowCards, StatisticsEntityType.TEAM),
        StatisticTab(TournamentStatisticsType.CardsRed, R.string.redCards, StatisticsEntityType.TEAM),
        StatisticTab(TournamentStatisticsType.CardsBlue, R.string.blueCards, StatisticsEntityType.TEAM)
    )

/** Players and goalkeepers share one map; goalkeeper entries use their own Goalkeeper keys. */
val statsTypeMapForPlayersAndGoalKeepers: Map<TournamentStatisticsType, List<StatisticType>>
    get() = mapOf(
        TournamentStatisticsType.Goals to listOf(StatisticType.GOALS_SCORED),
        TournamentStatisticsType.Goals7m to listOf(StatisticType.SEVEN_METRE_GOALS_SCORED),
        TournamentStatisticsType.ShootingPercentage to listOf(StatisticType.SHOOTING_ACCURACY),
        TournamentStatisticsType.PenaltiesTime to listOf(StatisticType.SUSPENSIONS),
        TournamentStatisticsType.CardsYellow to listOf(StatisticType.YELLOW_CARDS),
        TournamentStatisticsType.CardsRed to listOf(StatisticType.RED_CARDS),
        TournamentStatisticsType.CardsBlue to listOf(StatisticType.BLUE_CARDS),
        TournamentStatisticsType.GoalkeeperSaves to listOf(StatisticType.GOAL_KEEPER_SHOTS_SAVED),
        TournamentStatisticsType.GoalkeeperSavesPercentage to listOf(StatisticType.GOAL_KEEPER_SAVE_ACCURACY),
        TournamentStatisticsType.GoalkeeperSaves7m to listOf(StatisticType.GOAL_KEEPER_SEVEN_METRE_SHOTS_SAVED),
        TournamentStatisticsType.GoalkeeperPlayedTime to listOf(StatisticType.MINUTES_PER_MATCH),
        TournamentStatisticsType.GoalkeeperSuspension to listOf(StatisticType.SUSPENSIONS),
        TournamentStatisticsType.GoalkeeperYellowCards to listOf(StatisticType.YELLOW_CARDS),
        TournamentStatisticsType.GoalkeeperRedCards to listOf(StatisticType.RED_CARDS),
        TournamentStatisticsType.GoalkeeperBlueCards to listOf(StatisticType.BLUE_CARDS)
    )

/** Team map; it reuses the GoalkeeperSavesPercentage key for team save accuracy. */
val statsTypeMapForTeams: Map<TournamentStatisticsType, List<StatisticType>>
    get() = mapOf(
        TournamentStatisticsType.Goals to listOf(StatisticType.GOALS_SCORED),
        TournamentStatisticsType.Goals7m to listOf(StatisticType.SEVEN_METRE_GOALS_SCORED),
        TournamentStatisticsType.ShootingPercentage to listOf(StatisticType.SHOOTING_ACCURACY),
        TournamentStatisticsType.GoalkeeperSavesPercentage to listOf(StatisticType.GOAL_KEEPER_SAVE_ACCURACY),
        TournamentStatisticsType.PenaltiesTime to listOf(StatisticType.SUSPENSIONS),
        TournamentStatisticsType.CardsYellow to listOf(StatisticType.YELLOW_CARDS),
        TournamentStatisticsType.CardsRed to listOf(StatisticType.RED_CARDS),
        TournamentStatisticsType.CardsBlue to listOf(StatisticType.BLUE_CARDS)
    )
