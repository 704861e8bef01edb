/*
 * Models one external-ID record, read and written with kotlinx.serialization, that ties an
 * organization resource and its ID to an ID taken from a named source.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import ag.obraria.mobile.sdk.synergysports.util.DateTimeSerializer
import kotlinx.serialization.Serializable

/**
 * The added and updated timestamps pass through DateTimeSerializer.AnyFormat to become Long
 * values, while the other fields name no custom serializer here.
 */
@Serializable
internal data class DatacoreExternalIds(
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val added: Long,
    val organization: DatacoreResource,
    val organizationId: String,
    val source: String,
    val sourceExternalId: String,
    val sourceType: String,
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val updated: Long,
)
