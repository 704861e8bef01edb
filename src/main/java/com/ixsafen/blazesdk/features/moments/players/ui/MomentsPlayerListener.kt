package com.ixsafen.blazesdk.features.moments.players.ui

import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.players.models.Playable

/** The host of the moment pages (the moments player view); page holders report to it. */
internal interface MomentsPlayerListener {
    /** A tap on the page: playback pauses or resumes. */
    fun onPageTapped()

    /** Whether the player plays now. */
    fun isPlaying(): Boolean

    /** The interaction of [playable] finished loading on [holder]'s page. */
    fun onInteractionLoaded(holder: MomentsPlayerViewHolder, playable: Playable, interaction: InteractionModel)
}
