/*
 * Kotlinx-serializable image quality ratings, with UNKNOWN under a custom serial name.
 */
package obraria.mobile.sdk.synergysports.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class ImageRating {
    HIGH,
    LOW,
    MEDIUM,
    @SerialName("")
    UNKNOWN,
}
