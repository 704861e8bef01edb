package ag.obraria.avvplayer.player.error

import ag.obraria.avvplayer.player.customMessage.CustomUserMessages
import android.content.Context

/**
 * Gives a player error the texts to show: custom messages of the config first, then the
 * player's own strings.
 */
interface ErrorMessageProvider {
    fun resolve(
        context: Context,
        error: PlayerError,
        customUserMessages: CustomUserMessages?
    ): PlayerError
}
