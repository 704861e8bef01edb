/*
 * Holds a player's profile, team and per-season statistics in one value.
 */
package ag.obraria.android.livescore.mvvm.models

import obraria.mobile.sdk.synergysports.model.competitor.PlayerPosition

/**
 * Every field has a default (empty text, unknown position, no statistics), so a no-argument
 * instance works.
 */
data class PlayerDetailsData(
    val firstName: String = "",
    val lastName: String = "",
    val logo: String = "",
    val age: String = "",
    val height: String = "",
    val weight: String = "",
    val position: PlayerPosition = PlayerPosition.UNKNOWN,
    val nationality: String = "",
    val teamName: String = "",
    val teamLogo: String = "",
    val statistics: List<PlayerDetailsSeasonStats> = emptyList()
)
