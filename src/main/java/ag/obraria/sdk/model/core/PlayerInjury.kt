/*
 * Describes one injury for a player and team, with status and cause, and flags for doubtful
 * participation or absence.
 */
package ag.obraria.sdk.model.core

data class PlayerInjury(
    override val id: Long,
    val statusName: String,
    val statusType: PlayerInjuryStatusType,
    val cause: String,
    val causeType: PlayerInjuryCauseType,
    val comment: String?,
    val isParticipationDoubtful: Boolean,
    val isPlayerMissing: Boolean,
    val player: Player,
    val team: Team
) : ObrariaModel()
