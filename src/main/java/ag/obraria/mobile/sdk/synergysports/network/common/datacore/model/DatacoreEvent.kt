/*
 * Describes one event record decoded from JSON with kotlinx.serialization. Timing fields pass
 * through custom serializers. Linked entities appear both as optional DatacoreResource objects and
 * as plain id strings. Nested events and options are left undecoded as raw JsonElement trees.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import ag.obraria.mobile.sdk.synergysports.util.TimeIntervalSerializer
import ag.obraria.mobile.sdk.synergysports.util.DateTimeSerializer
import ag.obraria.mobile.sdk.synergysports.model.match.MatchEventClass
import ag.obraria.mobile.sdk.synergysports.model.match.MatchEventSubType
import ag.obraria.mobile.sdk.synergysports.model.match.MatchEventType
import ag.obraria.mobile.sdk.synergysports.model.match.MatchPeriod
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only clientId, clientType, eventId, eventTime, sport, timestamp and type lack defaults, so
 * decoding fails when any of these keys is absent. Other missing keys fall back to null, an empty
 * scores map or the UNKNOWN enum entries. The JSON key class maps to eventClass because class is a
 * Kotlin keyword. The named serializers decode clock and shotClock to nullable Double, and
 * eventTime and timestamp to Long.
 */
@Serializable
data class DatacoreEvent(
    @SerialName("class")
    val eventClass: MatchEventClass = MatchEventClass.UNKNOWN,
    val clientId: String,
    val clientType: String,
    @Serializable(with = TimeIntervalSerializer.MixedIntervals::class)
    val clock: Double?=null,
    val entity: DatacoreResource?=null,
    val entityId: String?=null,
    val eventId: String,
    val events: JsonElement?=null,
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val eventTime: Long,
    val eventType: MatchEventType = MatchEventType.UNKNOWN,
    val fixture: DatacoreResource?=null,
    val fixtureId: String?=null,
    val officialId: String?=null,
    val options: JsonElement?=null,
    val organization: DatacoreResource?=null,
    val organizationId: String?=null,
    val periodId: MatchPeriod = MatchPeriod.UNKNOWN,
    val person: DatacoreResource?=null,
    val personId: String?=null,
    val playId: String?=null,
    val scores: Map<String,String> = emptyMap(),
    val section: String?=null,
    val sequence: Int?=null,
    @Serializable(with = TimeIntervalSerializer.MixedIntervals::class)
    val shotClock: Double?=null,
    val sport: String,
    val subType: MatchEventSubType = MatchEventSubType.UNKNOWN,
    val success: Boolean?=null,
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val timestamp: Long,
    val topic: String?=null,
    val type: String,
    val x: Double?=null,
    val y: Double?=null,
    val z: Double?=null,
    val zone: String?=null
)
