/*
 * Serializable period categories, serialized by constant name except for the two overridden below.
 */
package ag.obraria.mobile.sdk.synergysports.model.match

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MaxPeriod {
    EXTRA_TIME,
    OVERTIME,
    REGULAR,
    /**
     * Read and written as SHOOTOUT, not SHOOT_OUT.
     */
    @SerialName("SHOOTOUT")
    SHOOT_OUT,
    @SerialName("")
    UNKNOWN
}
