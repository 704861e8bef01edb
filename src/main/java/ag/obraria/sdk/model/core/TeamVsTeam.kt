/*
 * Matchup data between teams: past contests, tennis stages, categories, the teams, and an optional
 * next contest.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.model.sports.tennis.TennisStage

data class TeamVsTeam(
        val contests: List<Contest>?,
        val tournament: List<TennisStage>?,
        val category: List<SportCategory>?,
        val teams: List<Team>?,
        val next: Contest?
)
