/*
 * Describes a round record decoded with kotlinx.serialization, linking it to its organization,
 * season and optional stage and pool. The added and updated timestamps are read through
 * DateTimeSerializer.AnyFormat into Long values.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import ag.obraria.mobile.sdk.synergysports.util.DateTimeSerializer
import kotlinx.serialization.Serializable

/**
 * Properties defaulting to null may be absent from the input. Decoding fails if added,
 * organization, organizationId, roundCode, season, seasonId or updated is missing, because those
 * properties have no default.
 */
@Serializable
internal data class DatacoreRound(
    val abbreviationLatin: String? = null,
    val abbreviationLocal: String? = null,
    @Serializable(DateTimeSerializer.AnyFormat::class) val added: Long,
    val externalId: String? = null,
    val nameLatin: String? = null,
    val nameLocal: String? = null,
    val organization: DatacoreResource,

    val organizationId: String,
    val pool: DatacoreResource? = null,
    val poolCode: String? = null,
    val roundCode: String,
    val roundNumber: String? = null,
    val roundOrder: Int? = null,
    val season: DatacoreResource,
    val seasonId: String,
    val stage: DatacoreResource? = null,
    val stageCode: String? = null,
    @Serializable(DateTimeSerializer.AnyFormat::class) val updated: Long,
)
