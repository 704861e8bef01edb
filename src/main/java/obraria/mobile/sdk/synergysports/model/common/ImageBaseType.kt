/*
 * Kotlinx-serializable categories of what an image is attached to; some constants use serial names
 * that differ from their Kotlin names.
 */
package obraria.mobile.sdk.synergysports.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class ImageBaseType {
    COMPETITION,
    CONFERENCE,
    DIVISION,
    /**
     * TEAM is written and read as "ENTITY", and CLUB as "ENTITYGROUP".
     */
    @SerialName("ENTITY")
    TEAM,
    @SerialName("ENTITYGROUP")
    CLUB,
    LEAGUE,
    ORGANIZATION,
    PERSON,
    SEASON,
    UNIFORM,
    UNIFORM_ITEM,
    @SerialName("")
    UNKNOWN,
}
