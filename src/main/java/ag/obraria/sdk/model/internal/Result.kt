/*
 * Serializable match result, converted to the public core model by toPublic.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so absent fields decode as null.
 */
@Serializable
data class Result(
    val away: Int? = null,
    val home: Int? = null,
    val period: String? = null,
    val winner: String? = null
) {

    // The public model takes home before away.
    fun toPublic(): ag.obraria.sdk.model.core.Result =
        ag.obraria.sdk.model.core.Result(
            home,
            away,
            period,
            winner
        )
}
