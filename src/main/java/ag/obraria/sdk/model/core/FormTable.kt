/*
 * Holds one team's standings row, where each figure is a map keyed by FormTableStatType, so one
 * row carries a separate value per stat type.
 */
package ag.obraria.sdk.model.core

/**
 * Form is the only map whose values are lists of Form entries rather than single numbers.
 */
data class FormTable(
    val team: Team?,
    val position: Map<FormTableStatType, Int>?,
    val played: Map<FormTableStatType, Int>?,
    val win: Map<FormTableStatType, Int>?,
    val draw: Map<FormTableStatType, Int>?,
    val loss: Map<FormTableStatType, Int>?,
    val goalsFor: Map<FormTableStatType, Int>?,
    val goalsAgainst: Map<FormTableStatType, Int>?,
    val goalsDifference: Map<FormTableStatType, Int>?,
    val points: Map<FormTableStatType, Int>?,
    val form: Map<FormTableStatType, List<Form>>?,
    val nextOpponentTeamAndDate: Map<Team, Long>?
)
