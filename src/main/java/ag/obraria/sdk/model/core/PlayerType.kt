/*
 * Enumerates player roles and maps a position type to one of them.
 */
package ag.obraria.sdk.model.core

enum class PlayerType {
    PLAYER, KEEPER, SCORER, ASSIST, SUBSTITUTION_IN, SUBSTITUTION_OUT;

    companion object {

        /**
         * Only GOALKEEPER yields KEEPER; null and every other position yield PLAYER.
         */
        fun getFrom(type: PositionType?): PlayerType = when (type) {
            PositionType.GOALKEEPER -> KEEPER
            else -> PLAYER
        }
    }
}
