/*
 * Kotlinx-serializable file formats for images, where UNKNOWN uses a custom serial name.
 */
package obraria.mobile.sdk.synergysports.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class FileType {
    JPG,
    PNG,
    SVG,
    @SerialName("")
    UNKNOWN,
}
