/*
 * Holds one player's display fields as strings plus a PlayerPosition; only shirtNumber may be
 * null.
 */
package ag.obraria.android.livescore.mvvm.models

import obraria.mobile.sdk.synergysports.model.competitor.PlayerPosition

data class TeamPlayer(
    val id: String,
    val firstName: String,
    val lastName: String,
    val age: String,
    val nationality: String,
    val countryFlagUrl: String,
    val position: PlayerPosition,
    val image: String,
    val shirtNumber: String?
)
