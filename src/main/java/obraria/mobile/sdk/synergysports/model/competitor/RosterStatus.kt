/*
 * Roster availability of a competitor, serialized by constant name except where a SerialName is
 * given.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class RosterStatus {

    ACTIVE,
    INJURED,
    /**
     * Renaming this constant leaves its serialized value unchanged.
     */
    @SerialName("OTHER_NOT_PARTICIPATING")
    OTHER_NON_PARTICIPATION,
    OUT,
    SUSPENDED,
    @SerialName("")
    UNKNOWN
}
