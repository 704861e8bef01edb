/*
 * Holds one image record decoded with kotlinx.serialization, giving its identifiers, type tags,
 * maximum dimensions, owning organization and URL.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import ag.obraria.mobile.sdk.synergysports.util.DateTimeSerializer
import obraria.mobile.sdk.synergysports.model.common.FileType
import obraria.mobile.sdk.synergysports.model.common.ImageBaseType
import obraria.mobile.sdk.synergysports.model.common.ImageRating
import obraria.mobile.sdk.synergysports.model.common.ImageSecondaryType
import obraria.mobile.sdk.synergysports.model.common.ImageType
import kotlinx.serialization.Serializable

/**
 * Fields without defaults must be present in the input, or decoding fails. If an enum field is
 * absent it falls back to UNKNOWN, and an absent secondaryId becomes null. The added and updated
 * timestamps are decoded into Long values through DateTimeSerializer.AnyFormat.
 */
@Serializable
internal data class DatacoreImage(
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val added: Long,
    val baseId: String,
    val baseType: ImageBaseType = ImageBaseType.UNKNOWN,
    val fileType: FileType = FileType.UNKNOWN,
    val imageId: String,
    val imageType: ImageType = ImageType.UNKNOWN,
    val maximumHeight: Int,
    val maximumWidth: Int,
    val organization: DatacoreResource,
    val organizationId: String,
    val rating: ImageRating = ImageRating.UNKNOWN,
    val secondaryId: String? = null,
    val secondaryType: ImageSecondaryType = ImageSecondaryType.UNKNOWN,
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val updated: Long,
    val url: String,
)
