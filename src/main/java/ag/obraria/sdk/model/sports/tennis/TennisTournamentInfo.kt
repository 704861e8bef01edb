/*
 * Describes one tennis tournament as an immutable ObrariaModel, supplying the id that the base
 * type declares.
 */
package ag.obraria.sdk.model.sports.tennis

import ag.obraria.sdk.model.core.Country
import ag.obraria.sdk.model.core.Gender
import ag.obraria.sdk.model.core.ObrariaModel

/**
 * Name, dates, ground, customName and customId must always be passed, even as null, while the
 * remaining fields default to null.
 */
data class TennisTournamentInfo(
    override val id: Long,
    //todo rap into LocalizedName?
    val name: String?,
    val startDate: Long?,
    val endDate: Long?,
    val ground: TennisGround?,
    val city: String? = null,
    val country: Country? = null,
    val qualification: Boolean? = null,
    val gender: Gender? = null,
    val type: TennisStageType? = null,
    val sets: Int? = null,
    val prizeAmount:String? = null,
    val prizeCurrency: String? = null,
    val customName:String?,
    val customId:String?
) : ObrariaModel()
