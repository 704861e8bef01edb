package com.ixsafen.blazesdk.ads.ima

import androidx.media3.common.AdViewProvider
import androidx.media3.common.Player

import com.ixsafen.blazesdk.ads.ima.exo_player.ImaPresenterActivity
import com.ixsafen.blazesdk.ads.ima.models.BlazeIMAAdRequestData
import com.ixsafen.blazesdk.players.models.ImaContent
import com.ixsafen.blazesdk.utils.SequentialLiveDataHolder

/**
 * Creates the IMA player through the presenter's handler and stores it on the presenter.
 */
internal class ImaPlayerCreationCoroutine(
    private val presenter: ImaPresenterState,
    private val activity: ImaPresenterActivity,
    private val adViewProvider: AdViewProvider
) {

    /**
     * Runs the player creation process as a coroutine.
     * @return The presenter's player after creation, or null when no handler is set
     */
    suspend fun run(): Player? {
        // The handler is read once, so the created player always comes from the same handler that
        // was checked.
        val handler = presenter.handler
        if (handler != null) {
            // Content that is not ImaContent, or has no IMA model, gives null request data; the
            // handler is still asked to create a player.
            val content =
                presenter.externalContent?.content as? ImaContent
            val imaAdInfo = content?.imaModel
            
            val adRequestData = imaAdInfo?.let {
                BlazeIMAAdRequestData(
                    adTagUrl = it.tagUrl,
                    adProvider = it.adProvider,
                    adInfo = it.extraParams
                )
            }
            
            // The player starts muted when the shared signal has no value yet.
            presenter.player = handler.createPlayer(
                activity = activity,
                adViewProvider = adViewProvider,
                imaAdRequestData = adRequestData,
                isMuted = SequentialLiveDataHolder.signal.value ?: true,
                extraInfo = presenter.extraInfo
            )
        } else {
            // The player is cleared so that run never returns a player left from an earlier call.
            presenter.player = null
        }
        return presenter.player
    }
}
