/*
 * Models one dated set of names and abbreviations for an entity, each given in Latin and local
 * forms, as decoded by kotlinx.serialization.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import ag.obraria.mobile.sdk.synergysports.util.DateTimeSerializer
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload lacking any of these keys still decodes; dateStart
 * and dateEnd are read through DateTimeSerializer.Full into nullable Long values.
 */
@Serializable
data class DatacoreHistoricalName(
    val abbreviationLatin: String? = null,
    val abbreviationLocal: String? = null,
    val alternateNameLatin: String? = null,
    val alternateNameLocal: String? = null,
    @Serializable(with = DateTimeSerializer.Full::class)
    val dateEnd: Long? = null,
    @Serializable(with = DateTimeSerializer.Full::class)
    val dateStart: Long? = null,
    val nameFullLatin: String? = null,
    val nameFullLocal: String? = null,
    val nameLatin: String? = null,
    val nameLocal: String? = null,
    val namePlaceLocal: String? = null,
    val nameShortLatin: String? = null,
    val nameShortLocal: String? = null,
    val nameFamilyLatin: String? = null,
    val nameFamilyLocal: String? = null,
    val nameGivenLatin: String? = null,
    val nameGivenLocal: String? = null,
)
