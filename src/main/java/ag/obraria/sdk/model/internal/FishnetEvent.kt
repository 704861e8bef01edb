package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * One feed event (match_timeline, match_events, match_squads, commentary). Only _id, _sid and _typeid
 * are required; every other key may be absent and decodes as null. status and penalty come as JSON
 * of varying shape, so they stay raw.
 */
@Serializable
data class FishnetEvent(
    val _doc: String? = null,
    val _id: Long,
    val _sid: Long,
    val _tid: Long? = null,
    val _typeid: Long,
    val _scoutid: String? = null,
    val type: String? = null,
    val name: String? = null,
    val uts: Long? = null,
    val updated_uts: Long? = null,
    val disabled: Int? = null,
    val time: Long? = null,
    val seconds: Int? = null,
    val injurytime: Int? = null,
    val team: String? = null,
    val period: Int? = null,
    val periodscore: HomeAwayIntValue? = null,
    val result: Result? = null,
    val score: Result? = null,
    val status: JsonElement? = null,
    val penalty: JsonElement? = null,
    val player: FishnetPlayer? = null,
    val keeper: FishnetPlayer? = null,
    val assists: List<FishnetPlayer>? = null,
    val scorers: List<FishnetPlayer>? = null,
    val set_score: HomeAwayIntValue? = null,
    val game_score: HomeAwayIntValue? = null,
    val game_points: HomeAwayIntValue? = null,
    val pointtype: String? = null,
    val pointflag: String? = null,
    val service: Int? = null,
    val x: Int? = null,
    val y: Int? = null,
    val owngoal: Boolean? = null,
    val situation: String? = null,
    val points: Int? = null,
    val awarded: Int? = null,
    val reason: String? = null,
    val minutes: Int? = null,
    val direction: String? = null,
    val match: FishnetMatch? = null,
)
