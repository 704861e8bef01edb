/*
 * Serializable timing record whose fields are all optional and become null when missing from
 * decoded input.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class TimeInfo(
    val ended: Long? = null,
    val injurytime: Long? = null,
    val played: Int? = null,
    val remaining: Int? = null,
    val running: Boolean? = null,
    val started: Long? = null
)
