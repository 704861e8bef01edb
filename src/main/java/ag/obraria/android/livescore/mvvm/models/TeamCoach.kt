/*
 * Holds one coach or assistant as shown on the team page; position carries the coach's role.
 */
package ag.obraria.android.livescore.mvvm.models

import obraria.mobile.sdk.synergysports.model.competitor.PersonRole

data class TeamCoach(
    val firstName: String,
    val lastName: String,
    val age: String,
    val nationality: String,
    val countryFlagUrl: String,
    val position: PersonRole,
    val image: String
)
