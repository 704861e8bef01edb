/*
 * Models one coverage record as a kotlinx.serialization class whose fields are all nullable and
 * default to null, so a JSON object that lacks a key decodes with that field as null. Most fields
 * are plain flags or counts. The formations and livetable fields stay as raw internal JsonElement
 * values, and livetableId reads a numeric id out of livetable only when called.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * livetableId works on livetable's JSON text: a null field prints as null and so returns null, and
 * the number 12.9 gives 12. A JSON string such as "12" keeps its quotes in toString, so it returns
 * null, as do objects, arrays and booleans. A number beyond the Long range clamps to
 * Long.MAX_VALUE or Long.MIN_VALUE.
 */
@Serializable
data class FishnetCoverage(
        val advantage: String? = null,
        val ballspotting: Boolean? = null,
        val basiclineup: Boolean? = null,
        val cornersonly: Boolean? = null,
        val deepercoverage: Boolean? = null,
        internal val formations: JsonElement? = null,
        val hasstats: Boolean? = null,
        val injuries: Int? = null,
        val inlivescore: Boolean? = null,
        val lineup: Int? = null,
        val liveodds: Boolean? = null,
        internal val livetable: JsonElement? = null,
        val lmtsupport: Int? = null,
        val matchdatacomplete: Boolean? = null,
        val mediacoverage: Boolean? = null,
        val multicast: Boolean? = null,
        val paperscorecard: Boolean? = null,
        val penaltyshootout: Int? = null,
        val scoutconnected: Boolean? = null,
        val scoutcoveragestatus: Int? = null,
        val scoutmatch: Int? = null,
        val scouttest: Boolean? = null,
        val substitutions: Boolean? = null,
        val tacticallineup: Boolean? = null,
        val tiebreak: Int? = null,
        val venue: Boolean? = null,
        val complexstat: Boolean? = null,
        val cuproster: Boolean? = null,
        val disciplinary: Boolean? = null,
        val divisionview: Boolean? = null,
        val fixtures: Boolean? = null,
        val formtable: Boolean? = null,
        val goalminscorer: Boolean? = null,
        val goalminute: Boolean? = null,
        val halftimetable: Boolean? = null,
        val headtohead: Boolean? = null,
        val leaguetable: Boolean? = null,
        val lineups: Boolean? = null,
        val overunder: Boolean? = null,
        val overunderhalftime: Boolean? = null,
        val redcards: Boolean? = null,
        val referee: Boolean? = null,
        val secondhalftables: Boolean? = null,
        val squadservice: Boolean? = null,
        val stadium: Boolean? = null,
        val staffassistantcoaches: Boolean? = null,
        val staffmanagers: Boolean? = null,
        val staffteamofficials: Boolean? = null,
        val tablerules: Boolean? = null,
        val topgoals: Boolean? = null,
        val yellowcards: Boolean? = null,
        val s4: Boolean? = null
) {
    // Parses the livetable JSON value as a number and truncates it to a Long.
    fun livetableId(): Long? = livetable.toString().toDoubleOrNull()?.toLong()
}
