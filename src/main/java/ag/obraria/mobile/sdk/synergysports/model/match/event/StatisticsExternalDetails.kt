/*
 * Carries optional external tracking statistics for a match event, marked as an EventMarker. Every
 * property defaults to null, so kotlinx.serialization can decode input that omits any of them, and
 * the two time properties are decoded through TimeIntervalSerializer.Minutes instead of the
 * default Double serializer.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import ag.obraria.mobile.sdk.synergysports.util.TimeIntervalSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class StatisticsExternalDetails(
    val distanceTotal: Double? = null,
    val speedMax: Double? = null,
    val speedDistancePerTime: Double? = null,

    @Serializable(TimeIntervalSerializer.Minutes::class)
    val timeOnPlayingField: Double? = null,
    @Serializable(TimeIntervalSerializer.Minutes::class)
    val timeBallPossession: Double? = null,

    val distanceSpeedCategory1: Int? = null,
    val distanceSpeedCategory2: Int? = null,
    val distanceSpeedCategory3: Int? = null,
    val distanceSpeedCategory4: Int? = null,
    val distanceSpeedCategory5: Int? = null,

    val airtimeMax: Double? = null,
) : EventMarker
