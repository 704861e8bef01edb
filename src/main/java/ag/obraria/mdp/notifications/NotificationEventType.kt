/*
 * Lists the notification event kinds. Each kind carries an identifier string equal to its constant
 * name and can turn that identifier into readable text for display.
 */
package ag.obraria.mdp.notifications

enum class NotificationEventType(val id: String) {
    MATCH_ABOUT_TO_START("MATCH_ABOUT_TO_START"),
    SCORE_CHANGED_POSSIBLE("SCORE_CHANGED_POSSIBLE"),
    SCORE_CHANGED("SCORE_CHANGED"),
    SCORE_CHANGED_CANCELLED("SCORE_CHANGED_CANCELLED"),
    YELLOW_CARD_POSSIBLE("YELLOW_CARD_POSSIBLE"),
    YELLOW_CARD("YELLOW_CARD"),
    YELLOW_CARD_CANCELLED("YELLOW_CARD_CANCELLED"),
    RED_CARD_POSSIBLE("RED_CARD_POSSIBLE"),
    RED_CARD("RED_CARD"),
    RED_CARD_CANCELLED("RED_CARD_CANCELLED"),
    MATCH_STARTED("MATCH_STARTED"),
    MATCH_ENDED("MATCH_ENDED"),
    PERIOD_START("PERIOD_START"),
    PERIOD_SCORE("PERIOD_SCORE"),
    PLAYER_SUBSTITUTION("PLAYER_SUBSTITUTION"),
    SET_SCORE("SET_SCORE"),
    SETTLEMENT("SETTLEMENT");

    fun getDisplayName(): String {
        // Lowercases the identifier, swaps underscores for spaces and capitalises only the first
        // character, so SCORE_CHANGED_POSSIBLE becomes "Score changed possible".
        return id.lowercase().replace("_", " ").replaceFirstChar {
            if (it.isLowerCase()) it.titlecase() else it.toString()
        }
    }
}
