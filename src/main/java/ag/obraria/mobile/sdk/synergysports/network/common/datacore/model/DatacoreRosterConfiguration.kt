/*
 * Holds roster configuration flags read with kotlinx.serialization; every field has a default, so
 * keys missing from the input decode as null flags, null dates or an empty status list.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import ag.obraria.mobile.sdk.synergysports.util.DateTimeSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class DatacoreRosterConfiguration(
    val fixtureBibEdit: Boolean? = null,
    val fixtureRosterLock: Boolean? = null,
    val seasonRosterLock: Boolean? = null,
    val seasonRosterStatusAllowed: List<String> = emptyList(),

    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val windowCloseDate: Long? = null,

    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val windowOpenDate: Long? = null,
)
