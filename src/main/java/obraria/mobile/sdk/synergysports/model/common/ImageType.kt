/*
 * Kotlinx-serializable kinds of image, such as logos, person shots, team photos and uniforms.
 */
package obraria.mobile.sdk.synergysports.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class ImageType {
    LOGO,
    LOGO_ALTERNATE,
    LOGO_BACKGROUND,
    PERSON_HEAD,
    PERSON_POSE,
    PERSON_WAIST,
    TEAM_PHOTO,
    UNIFORM,
    UNIFORM_ITEM,
    /**
     * Only UNKNOWN overrides its serial name.
     */
    @SerialName("")
    UNKNOWN,
}
