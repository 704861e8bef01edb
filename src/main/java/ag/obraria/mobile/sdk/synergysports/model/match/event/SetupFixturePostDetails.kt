package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.Serializable

/**
 * Used to setup the fixture.
 *
 * @property periodLength The length of the period.
 * @property numberOfPeriods The number of periods in the match.
 * @property attendance The attendance of the match.
 */
@Serializable
data class SetupFixturePostDetails(
    val periodLength: Int,
    val numberOfPeriods: Int,
    val attendance: Int? = null,
) : EventMarker
