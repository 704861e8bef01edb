/*
 * Holds one match event as an immutable value: its class, type and subtype, two time values,
 * optional clocks, coordinates and participants, the period, string scores keyed by string, and
 * undecoded JSON details. Turning it into a typed marker is left to decodeEventDetails, which
 * receives the event itself as both arguments.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import obraria.mobile.sdk.synergysports.mapping.decodeEventDetails
import obraria.mobile.sdk.synergysports.model.competitor.Person
import obraria.mobile.sdk.synergysports.model.competitor.Team
import ag.obraria.mobile.sdk.synergysports.model.match.MatchClock
import ag.obraria.mobile.sdk.synergysports.model.match.MatchEventClass
import ag.obraria.mobile.sdk.synergysports.model.match.MatchEventSubType
import ag.obraria.mobile.sdk.synergysports.model.match.MatchEventType
import ag.obraria.mobile.sdk.synergysports.model.match.MatchPeriod
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import org.koin.core.component.KoinComponent

/**
 * When details are omitted they default to JsonNull, not null. Clocks, coordinates, person and
 * team may be null, while period and scores must be supplied.
 */
data class MatchEvent(
    override val id: String,
    val eventClass: MatchEventClass,
    val type: MatchEventType,
    val subtype: MatchEventSubType,
    override val timestamp: Long,
    val eventTime: Long,
    val matchClock: MatchClock?,
    val shotClock: MatchClock?,
    val x: Double?,
    val y: Double?,
    val z: Double?,
    val person: Person?,
    val team: Team?,
    val period: MatchPeriod,
    val scores: Map<String, String>,
    val details: JsonElement? = JsonNull,
) : Identifiable, KoinComponent {

    // Maps this event to its typed form; null when it cannot be mapped.
    fun toMapped(): EventMarker? = decodeEventDetails(this, this)
}
