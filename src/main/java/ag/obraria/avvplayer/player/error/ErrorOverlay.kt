/*
 * Declares the hook that turns a PlayerError, with the Skin and the retry data, into a view placed
 * in the given parent.
 */
package ag.obraria.avvplayer.player.error

import ag.obraria.avvplayer.player.skin.Skin
import ag.obraria.avvplayer.player.ui.PlayerUi
import android.view.View
import android.view.ViewGroup

/**
 * Builds the error layer; restoreData retries the playback.
 */
interface ErrorOverlay : PlayerUi {
    fun createErrorView(
        parent: ViewGroup,
        error: PlayerError,
        skin: Skin,
        restoreData: ErrorRestoreData
    ): View
}
