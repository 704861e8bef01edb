package com.ixsafen.blazesdk.features.moments.models.responses

import androidx.annotation.Keep
import com.ixsafen.blazesdk.features.moments.models.dto.MomentsDto
import java.util.Date

/** A page of moments as the back end sends it; every field may be absent. */
@Keep
internal data class MomentsResponse(
    val assetsExpiryTime: Date?,
    val totalItems: Int?,
    val result: MutableList<MomentsDto>?,
)
